/*
 * Handles a tap on an app-list row by reading the row's position from its tag, looking up the link
 * at that index in AdApps.links and opening it with an ACTION_VIEW intent. If no app can handle
 * the intent, a toast is shown; any other exception, such as a missing tag or an index out of
 * range, is swallowed and the tap does nothing.
 */
package evlenor.pattern.lock;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.ads.made.AdApps;

class AppItemClickListener implements android.view.View.OnClickListener {
	final AppListAdapter adapter;
	
	AppItemClickListener(AppListAdapter adapterNew)
	{
		this.adapter = adapterNew;
	}
	@Override
	public void onClick(View v) {
		try {
			// The tag is the Integer position set in AppListAdapter.getView, and Integer.hashCode
			// returns the value itself, so a row tagged 3 selects index 3.
			AdApps.selectedPosition = v.getTag().hashCode();
			AdApps.selectedLink = (String) AdApps.links.get(AdApps.selectedPosition);
			Intent browserIntent = new Intent(
					Intent.ACTION_VIEW, Uri.parse(AdApps.selectedLink));
			try {
				adapter.activity.startActivity(browserIntent);
			} catch (ActivityNotFoundException e) {

				Toast.makeText(
						adapter.activity,
						"You don't have Google Play installed OR Internet connection",
						Toast.LENGTH_LONG).show();
			}
			// start App store for selected app.
		} catch (Exception e) {
		}
	}
}
