package evlenor.pattern.lock;

import android.media.MediaPlayer;
import android.support.v4.view.ViewPager.OnPageChangeListener;

class RingtonePageListener implements OnPageChangeListener {
	final LockScreenView activity;
	
	RingtonePageListener(LockScreenView activiyNew){
		this.activity = activiyNew;
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {

	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	@Override
	public void onPageSelected(int pos) {
		activity.photoPrefs = activity.context.getSharedPreferences("MyPref",0);
		  AppState.passcodeEnabled = activity.photoPrefs.getBoolean("setPasscode_Enable", false);
		
		if (!AppState.passcodeEnabled) {
			if (AppState.ringtoneEnabled){
				activity.initialPage = AppPreferences
						.getSoundPosition(activity.context);
				if (activity.initialPage == 1) {
					activity.mediaPlayer = MediaPlayer.create(activity.context,
							R.raw.ring_01);
				} else if (activity.initialPage == 2) {
					activity.mediaPlayer = MediaPlayer.create(activity.context,
							R.raw.ring_02);
				} else if (activity.initialPage == 3) {
					activity.mediaPlayer = MediaPlayer.create(activity.context,
							R.raw.ring_03);
				} else if (activity.initialPage == 4) {
					activity.mediaPlayer = MediaPlayer.create(activity.context,
							R.raw.ring_04);
				} else if (activity.initialPage == 5) {
					activity.mediaPlayer = MediaPlayer.create(activity.context,
							R.raw.ring_05);
				} else if (activity.initialPage == 6) {
					activity.mediaPlayer = MediaPlayer.create(activity.context,
							R.raw.ring_06);
				} else if (activity.initialPage == 7) {
					activity.mediaPlayer = MediaPlayer.create(activity.context,
							R.raw.ring_07);
				} else if (activity.initialPage == 8) {
					activity.mediaPlayer = MediaPlayer.create(activity.context,
							R.raw.ring_08);
				} else if (activity.initialPage == 9) {
					activity.mediaPlayer = MediaPlayer.create(activity.context,
							R.raw.ring_09);
				} else if (activity.initialPage == 10) {
					activity.mediaPlayer = MediaPlayer.create(activity.context,
							R.raw.ring_10);
				}
				activity.mediaPlayer.start();}
			LockController.unlock();
		} else
		{
			activity.slideEnabled = true;
		 
		}
	}

}
