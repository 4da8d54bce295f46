/*
 * Retitles the inherited colour screen for the time colour and hands its set-colour button to
 * ApplyColorClickListener. showConfirmDialog builds a two-button dialog whose Yes and No go to
 * ExitDialogListener and DismissDialogListener.
 */
package evlenor.pattern.lock;

import android.app.AlertDialog;
import android.os.Bundle;
import android.widget.TextView;

/**
 * Time color picker screen: the date color screen's layout, saving clockcolor1 instead.
 */
public class ColorPickerActivity extends ClockColorActivity {

	@Override
	public void showConfirmDialog(String message) {
		final AlertDialog status = new AlertDialog.Builder(this).create();
		status.setTitle(getResources().getString(R.string.app_name));
		status.setMessage(message);
		status.setButton("Yes", new ExitDialogListener(this, status));
		status.setButton2("No", new DismissDialogListener(this, status));
		status.show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The lookups below rely on this inherited onCreate having set the content view.
		super.onCreate(savedInstanceState);
		((TextView) findViewById(R.id.title_screen)).setText(R.string.changetimecolor);
		// setOnClickListener replaces any listener set earlier on this button.
		findViewById(R.id.setcolor).setOnClickListener(new ApplyColorClickListener(this));
	}
}
