/*
 * Lets the user pick one of ten unlock sounds: button i in SOUNDS saves position i + 1 and
 * previews RINGS[i]. Saved positions start at 1 while markChoice takes an index from 0. One
 * MediaPlayer is kept; each choice releases the previous player before creating the next, and
 * onDestroy releases the last.
 */
package evlenor.pattern.lock;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;

/**
 * Unlock sound screen: choice N saves sound position N and plays ring_N as a preview.
 */
public class SoundSettingsActivity extends Activity implements View.OnClickListener {

	private static final int[] SOUNDS = { R.id.sound1, R.id.sound2, R.id.sound3,
			R.id.sound4, R.id.sound5, R.id.sound6, R.id.sound7, R.id.sound8,
			R.id.sound9, R.id.sound10 };
	/**
	 * Parallel to SOUNDS: entry i is the preview played for button i.
	 */
	private static final int[] RINGS = { R.raw.ring_01, R.raw.ring_02, R.raw.ring_03,
			R.raw.ring_04, R.raw.ring_05, R.raw.ring_06, R.raw.ring_07, R.raw.ring_08,
			R.raw.ring_09, R.raw.ring_10 };
	MediaPlayer mediaPlayer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		overridePendingTransition(android.R.anim.fade_in, R.anim.hold);
		setContentView(R.layout.sound);
		for (int id : SOUNDS) {
			findViewById(id).setOnClickListener(this);
		}
		// For example, stored position 3 ticks SOUNDS[2]; a position of 0 gives -1, which ticks
		// nothing.
		WallpaperActivity.markChoice(this, SOUNDS, AppPreferences.getSoundPosition(this) - 1);
	}

	@Override
	public void onClick(View v) {
		for (int i = 0; i < SOUNDS.length; i++) {
			if (v.getId() == SOUNDS[i]) {
				AppPreferences.setSoundPosition(this, i + 1);
				WallpaperActivity.markChoice(this, SOUNDS, i);
				// Frees a preview that is still playing, so quick taps do not stack players.
				releasePlayer();
				mediaPlayer = MediaPlayer.create(this, RINGS[i]);
				// MediaPlayer.create returns null when the resource cannot be prepared, and
				// playback is skipped then.
				if (mediaPlayer != null) {
					mediaPlayer.start();
				}
			}
		}
	}

	private void releasePlayer() {
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
	}

	@Override
	public void onPause() {
		overridePendingTransition(R.anim.hold, android.R.anim.fade_out);
		super.onPause();
	}

	@Override
	public void onDestroy() {
		releasePlayer();
		super.onDestroy();
	}
}
