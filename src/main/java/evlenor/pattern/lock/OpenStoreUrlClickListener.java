/*
 * Opens AppConfig.moreAppsUrl with an ACTION_VIEW intent and shows a toast when no activity can
 * handle it. A fade-in transition is then applied in either case.
 */
package evlenor.pattern.lock;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

class OpenStoreUrlClickListener implements android.view.View.OnClickListener {
	final HomeActivity activity;
	
	OpenStoreUrlClickListener(HomeActivity activityNew){
		this.activity = activityNew;
	}

	@Override
	public void onClick(View v) {
		Intent browserIntent = new Intent(Intent.ACTION_VIEW,
				Uri.parse(AppConfig.moreAppsUrl));
		try {
			activity.startActivity(browserIntent);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(activity,
					"You don't have Google Play installed OR Internet connection",
					Toast.LENGTH_LONG).show();
		}
		activity.overridePendingTransition(android.R.anim.fade_in, R.anim.hold);
	}
}
