package evlenor.pattern.lock;

import com.google.android.gms.ads.AdListener;

class AdClosedListener2 extends AdListener {
	final HomeActivity activity;
	
	AdClosedListener2(HomeActivity activityNew){
		this.activity = activityNew;
	}
	@Override
	public void onAdClosed() {
		activity.onAdDismissed();
	}
}
