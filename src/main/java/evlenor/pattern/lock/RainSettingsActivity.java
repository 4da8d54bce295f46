/*
 * Lets the user pick one of four falling-item kinds. A button's position in KINDS is saved as the
 * background index, and markChoice ticks that button. On open, the tick is restored from the saved
 * index, and transitions fade in and out over R.anim.hold.
 */
package evlenor.pattern.lock;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

/**
 * Falling items screen: the chosen kind's index is what the lock screen's SnowView draws.
 */
public class RainSettingsActivity extends Activity implements View.OnClickListener {

	/**
	 * The order matters: a button's index here is the value that gets stored.
	 */
	private static final int[] KINDS = { R.id.rain1, R.id.rain2, R.id.rain3, R.id.rain4 };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		overridePendingTransition(android.R.anim.fade_in, R.anim.hold);
		setContentView(R.layout.rain);
		for (int id : KINDS) {
			findViewById(id).setOnClickListener(this);
		}
		// A stored index outside 0 to 3 ticks no button.
		WallpaperActivity.markChoice(this, KINDS, AppPreferences.getBackgroundIndex(this));
	}

	@Override
	public void onClick(View v) {
		for (int i = 0; i < KINDS.length; i++) {
			if (v.getId() == KINDS[i]) {
				AppPreferences.setBackgroundIndex(this, i);
				WallpaperActivity.markChoice(this, KINDS, i);
			}
		}
	}

	@Override
	public void onPause() {
		overridePendingTransition(R.anim.hold, android.R.anim.fade_out);
		super.onPause();
	}
}
