/*
 * Dismisses the dialog given at construction when the attached view is clicked; the
 * WallpaperActivity reference is kept but not read.
 */
package evlenor.pattern.lock;

import android.app.Dialog;
import android.view.View;

class DismissDialogClickListener implements android.view.View.OnClickListener {
	final WallpaperActivity activity;

	private final Dialog dialog;
	
	DismissDialogClickListener(WallpaperActivity activityNew, Dialog dialogNew){
		this.activity = activityNew;
		this.dialog = dialogNew;
	}
	
	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
