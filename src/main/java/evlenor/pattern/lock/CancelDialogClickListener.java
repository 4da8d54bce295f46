/*
 * Dialog button handler that only cancels the dialog it was clicked on; the stored activity is not
 * read here.
 */
package evlenor.pattern.lock;

import android.content.DialogInterface;

class CancelDialogClickListener implements DialogInterface.OnClickListener {
	final HomeActivity activity;
	
	CancelDialogClickListener(HomeActivity activityNew){
		this.activity = activityNew;
	}
	@Override
	public void onClick(DialogInterface dialog, int id) {
		dialog.cancel();
	}
}
