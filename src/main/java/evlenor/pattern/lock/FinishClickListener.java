/*
 * Dialog button handler that finishes the HomeActivity, ignoring the dialog and the button id and
 * discarding any exception that finish throws.
 */
package evlenor.pattern.lock;

import android.annotation.SuppressLint;
import android.content.DialogInterface;

class FinishClickListener implements DialogInterface.OnClickListener {
	final HomeActivity activity;
	
	FinishClickListener(HomeActivity activityNew){
		this.activity = activityNew;
	}
	@SuppressLint("InlinedApi")
	@Override
	public void onClick(DialogInterface dialog, int id) {
		try {
			activity.finish();
		} catch (Exception e) {
		}
	}
}
