/*
 * Opens this app's own store details page with a market URI built from its package name, and shows
 * a toast if no app can handle that URI.
 */
package evlenor.pattern.lock;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

class OpenPlayStoreClickListener implements android.view.View.OnClickListener {
	final HomeActivity activity;
	
	OpenPlayStoreClickListener(HomeActivity activityNew){
		this.activity = activityNew;
	}
	@Override
	public void onClick(View v) {
		Uri uri = Uri.parse("market://details?id="
				+ activity.getPackageName());
		Intent browserIntent = new Intent(Intent.ACTION_VIEW, uri);
		try {
			activity.startActivity(browserIntent);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(activity,
					"You don't have Google Play installed",
					Toast.LENGTH_LONG).show();
		}
		// The fade-in transition is applied whether or not the launch succeeded.
		activity.overridePendingTransition(android.R.anim.fade_in, R.anim.hold);
	}
}
