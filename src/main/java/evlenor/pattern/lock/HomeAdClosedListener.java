/*
 * Forwards the interstitial's close event to HomeActivity, which then loads the next ad.
 */
package evlenor.pattern.lock;

import com.google.android.gms.ads.AdListener;

class HomeAdClosedListener extends AdListener {
	final HomeActivity activity;
	
	HomeAdClosedListener(HomeActivity activityNew){
		this.activity = activityNew;
	}
	@Override
	public void onAdClosed() {
		activity.onAdDismissed();
	}
}
