package evlenor.pattern.lock;

import android.app.Dialog;
import android.view.View;

/**
 * "Grant" on the permission dialog: closes it and asks for the storage permission again.
 */
class GrantClickListener implements View.OnClickListener {
	final PhotoSlotActivity host;
	private final Dialog dialog;

	GrantClickListener(PhotoSlotActivity host, Dialog dialog) {
		this.host = host;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		host.checkStoragePermission();
	}
}
