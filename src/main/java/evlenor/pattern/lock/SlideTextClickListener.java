/*
 * Saves the entered text as the slide text through AppPreferences, or shows a toast and saves
 * nothing when the field is empty. Text of spaces only still counts as entered, because the length
 * is checked without trimming.
 */
package evlenor.pattern.lock;

import android.view.View;
import android.widget.Toast;

class SlideTextClickListener implements android.view.View.OnClickListener {
	final Set_Editttext activity;
	
	SlideTextClickListener(Set_Editttext activityNew){
		this.activity = activityNew;
	}
	@Override
	public void onClick(View v) {
		if(activity.edit.getText().toString().length()==0){
			Toast.makeText(activity.getApplicationContext(), "Please First Enter Text", Toast.LENGTH_LONG).show();
		}
		else
		{
		AppPreferences.setSlideText(activity.getApplicationContext(), 
				activity.edit.getText().toString());
		Toast.makeText(activity.getApplicationContext(),
				"Set Slide Text successfully.!!", Toast.LENGTH_LONG).show();
		}
	}
}
