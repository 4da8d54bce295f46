/*
 * When HomeActivity.isReady returns true, opens ManageLockActivity, then calls showInterstitial
 * and applies a fade-in transition; otherwise the click does nothing.
 */
package evlenor.pattern.lock;

import android.content.Intent;
import android.view.View;

class StartActivityClickListener implements android.view.View.OnClickListener {
	final HomeActivity activity;
	
	StartActivityClickListener(HomeActivity activityNew){
		this.activity = activityNew;
	}
	@Override
	public void onClick(View v) {
		if (activity.isReady()) {
			Intent myintent = new Intent(activity, ManageLockActivity.class);
			activity.startActivity(myintent);
			activity.showInterstitial();
			activity.overridePendingTransition(android.R.anim.fade_in, R.anim.hold);
		}
	}
}
