/*
 * Saves the color picker's current color as the clock color with its alpha channel dropped, marks
 * the activity as having changed its color, and confirms with a toast.
 */
package evlenor.pattern.lock;

import android.graphics.Color;
import android.view.View;
import android.widget.Toast;

class ApplyColorClickListener implements android.view.View.OnClickListener {
	final ColorPickerActivity activity;
	
	ApplyColorClickListener(ColorPickerActivity activityNew){
		this.activity = activityNew;
	}
	@Override
	public void onClick(View v) {
		activity.colorChanged = true;
		int selectedColor = activity.colorPicker.getColor();
		int red = Color.red(selectedColor);
		int green = Color.green(selectedColor);
		int blue = Color.blue(selectedColor);
		// Rebuilding the color from its red, green and blue parts forces full opacity; a
		// half-transparent 0x80FF0000 is stored as 0xFFFF0000.
		int user_color = Color.rgb(red, green, blue);
		AppPreferences.setClockColor1(activity.getApplicationContext(), user_color);
		Toast.makeText(activity.getApplicationContext(),
				"Color change successfully", Toast.LENGTH_LONG).show();
	}
}
