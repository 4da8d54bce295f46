/*
 * Rejects an empty answer with a toast. Otherwise it saves the answer and the selected question,
 * sets the security, change-passcode and passcode-enabled flags, commits them together, then locks
 * and closes the activity.
 */
package evlenor.pattern.lock;

import android.view.View;
import android.widget.Toast;

class SecurityAnswerClickListener implements android.view.View.OnClickListener {
	final Security_Questions activity;
	
	SecurityAnswerClickListener(Security_Questions activityNew){
		this.activity = activityNew;
	}
	@Override
	public void onClick(View v) {
		if (activity.answerEdit.getText().toString().length() == 0) {
			Toast.makeText(activity, "Please enter valid Answer.!!",
					Toast.LENGTH_LONG).show();
		} else {
			activity.prefsEditor.putString("Security_Ans", activity.answerEdit.getText()
					.toString());
			activity.prefsEditor.putString("Security_Que", activity.selectedQuestion);
			activity.prefsEditor.putBoolean("Security", true);
			activity.prefsEditor.putBoolean("ChangePasscode", true);
			activity.prefsEditor.putBoolean("setPasscode_Enable", true);
			// commit writes synchronously, so all five values are stored before
			// LockController.lock runs.
			activity.prefsEditor.commit();
			LockController.lock();
			activity.finish();
			Toast.makeText(activity,
					"Set Security Question sucessfully & Now Select Patten.",
					Toast.LENGTH_LONG).show();
		}

	}

}
