/*
 * Pager listener for the lock screen that acts only when a page is selected. It reloads the
 * passcode flag from "MyPref". Without a passcode, it plays the chosen ringtone if ringtones are
 * on and then unlocks; with a passcode, it only sets LockScreenView.slideEnabled.
 */
package evlenor.pattern.lock;

import android.content.Context;
import android.media.MediaPlayer;
import android.support.v4.view.ViewPager.OnPageChangeListener;

class RingtonePageListener implements OnPageChangeListener {
	final LockScreenView lockView;
	
	RingtonePageListener(LockScreenView lockView){
		this.lockView = lockView;
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {

	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	@Override
	public void onPageSelected(int pos) {
		// Reading the preference on every selection keeps AppState.passcodeEnabled in step with
		// changes made elsewhere; a missing value counts as false.
		lockView.photoPrefs = lockView.context.getSharedPreferences("MyPref", Context.MODE_PRIVATE);
		  AppState.passcodeEnabled = lockView.photoPrefs.getBoolean("setPasscode_Enable", false);
		
		if (!AppState.passcodeEnabled) {
			if (AppState.ringtoneEnabled){
				// Sound positions 1 to 10 map to ring_01 to ring_10; for example, position 4 plays
				// ring_04.
				int soundPosition = AppPreferences
						.getSoundPosition(lockView.context);
				if (soundPosition == 1) {
					lockView.mediaPlayer = MediaPlayer.create(lockView.context,
							R.raw.ring_01);
				} else if (soundPosition == 2) {
					lockView.mediaPlayer = MediaPlayer.create(lockView.context,
							R.raw.ring_02);
				} else if (soundPosition == 3) {
					lockView.mediaPlayer = MediaPlayer.create(lockView.context,
							R.raw.ring_03);
				} else if (soundPosition == 4) {
					lockView.mediaPlayer = MediaPlayer.create(lockView.context,
							R.raw.ring_04);
				} else if (soundPosition == 5) {
					lockView.mediaPlayer = MediaPlayer.create(lockView.context,
							R.raw.ring_05);
				} else if (soundPosition == 6) {
					lockView.mediaPlayer = MediaPlayer.create(lockView.context,
							R.raw.ring_06);
				} else if (soundPosition == 7) {
					lockView.mediaPlayer = MediaPlayer.create(lockView.context,
							R.raw.ring_07);
				} else if (soundPosition == 8) {
					lockView.mediaPlayer = MediaPlayer.create(lockView.context,
							R.raw.ring_08);
				} else if (soundPosition == 9) {
					lockView.mediaPlayer = MediaPlayer.create(lockView.context,
							R.raw.ring_09);
				} else if (soundPosition == 10) {
					lockView.mediaPlayer = MediaPlayer.create(lockView.context,
							R.raw.ring_10);
				}
				// For any other position no new player is created, so start runs on whatever
				// player lockView already holds.
				lockView.mediaPlayer.start();}
			// The unlock runs whether or not ringtones are enabled, and after the sound has
			// started.
			LockController.unlock();
		} else
		{
			LockScreenView.slideEnabled = true;
		 
		}
	}

}
