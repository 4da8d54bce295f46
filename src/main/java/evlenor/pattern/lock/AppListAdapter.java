/*
 * Supplies one row per entry of the list passed in. Each row sizes its icon from
 * AppConfig.iconSize, loads the icon URL at the same position in AdApps.icons while a progress bar
 * tracks the load, and is tagged with its position so that AppItemClickListener can pick the
 * matching link.
 */
package evlenor.pattern.lock;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.ads.made.AdApps;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class AppListAdapter extends BaseAdapter {
	final HomeActivity activity;
	
	private ArrayList items;
	
	public AppListAdapter(HomeActivity activityNew,ArrayList array)
	{
		this.activity = activityNew;
		this.items = array;
	}

	public int getCount() {
		// The row count follows the items list, but icons are read from AdApps.icons, so that list
		// must be at least as long for every row to get an icon.
		return items.size();
	}

	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		return 0;
	}

	@SuppressLint({ "ViewHolder", "InflateParams" })
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		try {
			LayoutInflater vi = (LayoutInflater) activity
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// convertView is never reused; each call inflates a fresh layout.
			view = vi.inflate(R.layout.a0item, null);
		} catch (Exception e) {
			// If inflation fails, the recycled view, which may be null, is returned unchanged.
			return view;
		}
		try {
			ImageView app = (ImageView) view.findViewById(R.id.appicon);
			// The icon side is iconSize divided by 3.1 and truncated; for an iconSize of 310 this
			// gives 100 pixels.
			app.getLayoutParams().width = (int) (AppConfig.iconSize / 3.1);
			app.getLayoutParams().height = (int) (AppConfig.iconSize / 3.1);

			// Mine Icon Set :

			final ProgressBar p = (ProgressBar) view.findViewById(R.id.pb);

			ImageLoader.getInstance().displayImage(
					(String) AdApps.icons.get(position),
					app, activity.displayOptions, new ImageLoadStateListener(this, p),
					new ImageLoadProgressListener(this, p));

			view.setTag(position);
			view.setOnClickListener(new AppItemClickListener(this));
		} catch (Exception e) {

		}
		return view;
	}

}
