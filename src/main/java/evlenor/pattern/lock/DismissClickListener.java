/*
 * Dismisses the dialog given at construction when the attached view is clicked; the HomeActivity
 * reference is kept but not read.
 */
package evlenor.pattern.lock;

import android.app.Dialog;
import android.view.View;

class DismissClickListener implements android.view.View.OnClickListener {
	final HomeActivity activity;

	private final Dialog dialog;

	DismissClickListener(HomeActivity activityNew, Dialog dialogNew) {
		this.activity = activityNew;
		this.dialog = dialogNew;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
