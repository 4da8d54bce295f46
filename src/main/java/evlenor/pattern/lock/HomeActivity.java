package evlenor.pattern.lock;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.widget.GridView;

import com.ads.made.AdApps;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * Launcher screen: start, rate and more-apps buttons over a grid of promoted apps that
 * ParseAppsTask loads. Start works once that load has finished.
 */
public class HomeActivity extends Activity {

	/**
	 * Display options for the promoted apps' icons (read by AppListAdapter).
	 */
	DisplayImageOptions displayOptions;
	private InterstitialAd interstitialAd;
	private GridView appsGrid;
	private boolean ready = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home);

		if (!ImageLoader.getInstance().isInited()) {
			ImageLoader.getInstance().init(
					ImageLoaderConfiguration.createDefault(getApplicationContext()));
		}
		displayOptions = new DisplayImageOptions.Builder().cacheInMemory(true)
				.cacheOnDisk(true).build();
		AppConfig.iconSize = getResources().getDisplayMetrics().widthPixels;

		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(getString(R.string.ad_unit_id));
		interstitialAd.setAdListener(new HomeAdClosedListener(this));
		loadInterstitial();

		appsGrid = (GridView) findViewById(R.id.grid_apps);
		findViewById(R.id.btn_start).setOnClickListener(new StartActivityClickListener(this));
		findViewById(R.id.btn_rate).setOnClickListener(new OpenPlayStoreClickListener(this));
		findViewById(R.id.btn_moreapps).setOnClickListener(new OpenStoreUrlClickListener(this));

		new ParseAppsTask(this).execute();
	}

	/**
	 * Called by ParseAppsTask when the promoted apps are in AdApps, or the load failed.
	 */
	public void onAppsLoaded() {
		appsGrid.setAdapter(new AppListAdapter(this, AdApps.links));
		ready = true;
	}

	public boolean isReady() {
		return ready;
	}

	final void loadInterstitial() {
		if (!interstitialAd.isLoaded()) {
			interstitialAd.loadAd(new AdRequest.Builder().tagForChildDirectedTreatment(true)
					.build());
		}
	}

	/**
	 * Shows the interstitial if it is ready, otherwise loads one.
	 */
	public void showInterstitial() {
		if (interstitialAd.isLoaded()) {
			interstitialAd.show();
		} else {
			loadInterstitial();
		}
	}

	/**
	 * The interstitial was closed: load the next one.
	 */
	public void onAdDismissed() {
		loadInterstitial();
	}

	@Override
	public void onBackPressed() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("Do you want to exit?");
		builder.setCancelable(true);
		builder.setPositiveButton("Yes", new FinishClickListener(this));
		builder.setNegativeButton("No", new CancelDialogClickListener(this));
		builder.create().show();
	}
}
