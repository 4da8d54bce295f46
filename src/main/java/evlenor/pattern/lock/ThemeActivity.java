/*
 * Lets the user pick one of nine clock themes: button i in THEMES stores time theme position i + 1
 * and moves the tick there. On open, the stored position, which starts at 1, is lowered by one to
 * index the tick. The screen fades in and out over R.anim.hold.
 */
package evlenor.pattern.lock;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

/**
 * Clock theme screen: choice N makes the lock clock use slideviewN.
 */
public class ThemeActivity extends Activity implements View.OnClickListener {

	private static final int[] THEMES = { R.id.theme1, R.id.theme2, R.id.theme3,
			R.id.theme4, R.id.theme5, R.id.theme6, R.id.theme7, R.id.theme8,
			R.id.theme9 };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		overridePendingTransition(android.R.anim.fade_in, R.anim.hold);
		setContentView(R.layout.theme);
		for (int id : THEMES) {
			findViewById(id).setOnClickListener(this);
		}
		// For example, stored 1 ticks theme1; a stored value outside 1 to 9 ticks nothing.
		WallpaperActivity.markChoice(this, THEMES,
				AppPreferences.getTimeThemePosition(this) - 1);
	}

	@Override
	public void onClick(View v) {
		for (int i = 0; i < THEMES.length; i++) {
			if (v.getId() == THEMES[i]) {
				// Stored positions start at 1, so index 0 is saved as 1.
				AppPreferences.setTimeThemePosition(this, i + 1);
				WallpaperActivity.markChoice(this, THEMES, i);
			}
		}
	}

	@Override
	public void onPause() {
		overridePendingTransition(R.anim.hold, android.R.anim.fade_out);
		super.onPause();
	}
}
