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
		if (activity.answerField.getText().toString().length() == 0) {
			Toast.makeText(activity, "Please enter valid Answer.!!",
					Toast.LENGTH_LONG).show();
		} else {
			activity.editor.putString("Security_Ans", activity.answerField.getText()
					.toString());
			activity.editor.putString("Security_Que", activity.question);
			activity.editor.putBoolean("Security", true);
			activity.editor.putBoolean("ChangePasscode", true);
			activity.editor.putBoolean("setPasscode_Enable", true);
			activity.editor.commit();
			LockController.lock();
			activity.finish();
			Toast.makeText(activity,
					"Set Security Question sucessfully & Now Select Patten.",
					Toast.LENGTH_LONG).show();
		}

	}

}
