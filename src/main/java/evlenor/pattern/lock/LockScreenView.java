/*
 * Full-screen lock overlay built by LockScreenService. The constructor applies immersive flags,
 * loads nine stored photos into AppConfig bitmaps, inflates the slider layout, sets the wallpaper,
 * signal icon and carrier name, registers a battery receiver, and hosts a LockPagerAdapter in a
 * custom ViewPager. The pager sits in a static field so that listeners elsewhere can switch pages
 * and disable swiping. Attaching to a window restarts the snow animation and the adapter's clock
 * updates, destroying the drawing cache stops them, and detaching unregisters the battery
 * receiver. It also disables the system keyguard and consumes volume, power and home key events.
 */
package evlenor.pattern.lock;

import android.annotation.SuppressLint;
import android.app.KeyguardManager;
import android.app.KeyguardManager.KeyguardLock;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import mom.dad.lock.screen.view.SnowView;

public class LockScreenView extends FrameLayout {

	ImageView imgWallpaper;
	TextView txtBattery;
	ImageView imgNetwork;
	ImageView imgBattery;
	LayoutInflater inflater;
	LockPagerAdapter adapter;
	ImageView imgWallpaper1;
	TextView networktext;
	/**
	 * Only the array's length matters to the adapter, which counts its pages from it.
	 */
	int[] images = { R.drawable.appicon, R.drawable.appicon };

	private BroadcastReceiver batteryReceiver = new BatteryReceiver(this);
	Context context;
	SnowView snowView;

	/**
	 * Reused for each of the nine photo keys in turn.
	 */
	private String storedPhoto = "1";

	MediaPlayer mediaPlayer;

	SharedPreferences photoPrefs;

	/**
	 * Page 1 is the clock and slider page, so the lock opens there.
	 */
	int initialPage = 1;

	public LockScreenView(Context context) {
		super(context);
		this.context = context;

		setupViews();
	}

	private Bitmap decodeBitmap(int resId) {
		Bitmap bitmap = BitmapFactory
				.decodeResource(getContext().getResources(), resId);
		return bitmap;
	}

	/**
	 * Layout inflation must come before refreshWallpaper and the findViewById calls, because those
	 * read views from the inflated layout.
	 */
	@SuppressLint("NewApi")
	private void setupViews() {

		setNavVisibility(true);

		// Decoded once and shared by every photo slot left at the default.
		Bitmap withoutPatternBitmap = decodeBitmap(R.drawable.withoutpattern);

		photoPrefs = context.getSharedPreferences(
				"MyPref", Context.MODE_PRIVATE);
		// A stored value of "1" is the default and means no photo was chosen; any other string
		// goes to AppConfig.decodeBitmap. The same rule repeats for photo1 to photo9, filling
		// bitmap2 to bitmap10.
		storedPhoto = photoPrefs.getString("photo1", "1");
		if (storedPhoto.equalsIgnoreCase("1")) {
			AppConfig.bitmap2 = withoutPatternBitmap;

		} else {
			AppConfig.bitmap2 = AppConfig.decodeBitmap(storedPhoto);
		}

		storedPhoto = photoPrefs.getString("photo2", "1");
		if (storedPhoto.equalsIgnoreCase("1")) {
			AppConfig.bitmap3 = withoutPatternBitmap;
		} else {
			AppConfig.bitmap3 = AppConfig.decodeBitmap(storedPhoto);
		}

		storedPhoto = photoPrefs.getString("photo3", "1");
		if (storedPhoto.equalsIgnoreCase("1")) {
			AppConfig.bitmap4 = withoutPatternBitmap;
		} else {
			AppConfig.bitmap4 = AppConfig.decodeBitmap(storedPhoto);
		}

		storedPhoto = photoPrefs.getString("photo4", "1");
		if (storedPhoto.equalsIgnoreCase("1")) {
			AppConfig.bitmap5 = withoutPatternBitmap;
		} else {
			AppConfig.bitmap5 = AppConfig.decodeBitmap(storedPhoto);
		}

		storedPhoto = photoPrefs.getString("photo5", "1");
		if (storedPhoto.equalsIgnoreCase("1")) {
			AppConfig.bitmap6 = withoutPatternBitmap;
		} else {
			AppConfig.bitmap6 = AppConfig.decodeBitmap(storedPhoto);
		}

		storedPhoto = photoPrefs.getString("photo6", "1");
		if (storedPhoto.equalsIgnoreCase("1")) {
			AppConfig.bitmap7 = withoutPatternBitmap;
		} else {
			AppConfig.bitmap7 = AppConfig.decodeBitmap(storedPhoto);
		}

		storedPhoto = photoPrefs.getString("photo7", "1");
		if (storedPhoto.equalsIgnoreCase("1")) {
			AppConfig.bitmap8 = withoutPatternBitmap;
		} else {
			AppConfig.bitmap8 = AppConfig.decodeBitmap(storedPhoto);
		}

		storedPhoto = photoPrefs.getString("photo8", "1");
		if (storedPhoto.equalsIgnoreCase("1")) {
			AppConfig.bitmap9 = withoutPatternBitmap;
		} else {
			AppConfig.bitmap9 = AppConfig.decodeBitmap(storedPhoto);
		}

		storedPhoto = photoPrefs.getString("photo9", "1");
		if (storedPhoto.equalsIgnoreCase("1")) {
			AppConfig.bitmap10 = withoutPatternBitmap;
		} else {
			AppConfig.bitmap10 = AppConfig.decodeBitmap(storedPhoto);
		}

		inflate(getContext(), R.layout.lockscreensliderview, this);

		refreshWallpaper();
		snowView = (SnowView) this.findViewById(R.id.snowView);

		imgBattery = (ImageView) findViewById(R.id.img_battery);
		imgNetwork = (ImageView) findViewById(R.id.networkpoints);
		txtBattery = (TextView) findViewById(R.id.txt_battery);
		networktext = (TextView) findViewById(R.id.networkoperaters);

		// The signal icon is shown or hidden once, when the view is built.
		boolean hasSignal = SignalUtils.hasSignal(context);

		if (hasSignal) {
			imgNetwork.setVisibility(View.VISIBLE);

		} else {
			imgNetwork.setVisibility(View.GONE);

		}

		TelephonyManager manager = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		// The carrier name is read once, at construction.
		String carrierName = manager.getNetworkOperatorName();
		networktext.setText(carrierName.toString());

		// Registered once per view and unregistered in onDetachedFromWindow.
		context.registerReceiver(batteryReceiver, new IntentFilter(
				Intent.ACTION_BATTERY_CHANGED));

		inflater = (LayoutInflater) getContext().getSystemService(

		Context.LAYOUT_INFLATER_SERVICE);

		adapter = new LockPagerAdapter(this.context, images, inflater);

		// Assigned to a static field, so each newly built view replaces the pager that
		// BackToSliderListener and PatternStartListener act on.
		viewPager = (CustomViewPager) findViewById(R.id.ViewSlider);

		viewPager.setAdapter(adapter);
		viewPager.setCurrentItem(initialPage);
		// Page changes go to a RingtonePageListener built with this view.
		viewPager.setOnPageChangeListener(new RingtonePageListener(this));

		KeyguardManager keyguardManager = (KeyguardManager) context
				.getSystemService(Context.KEYGUARD_SERVICE);

		// Disables the system keyguard while this overlay is in use.
		final KeyguardLock keyguardLock = keyguardManager.newKeyguardLock("name");
		keyguardLock.disableKeyguard();

	}

	public static CustomViewPager viewPager;

	@SuppressLint("NewApi")
	private void loadWallpaper() {
		SharedPreferences mPrefs = context.getSharedPreferences(
				"MyPref", Context.MODE_PRIVATE);
		imgWallpaper = (ImageView) findViewById(R.id.img);
		imgWallpaper1 = (ImageView) findViewById(R.id.img1);
		// A stored mywallpaper value of 83 selects a gallery picture from gallarypic. Any other
		// value, with bg1 as the default, is used as a drawable resource id.
		if (mPrefs.getInt("mywallpaper", R.drawable.bg1) == 83) {

			String decodableString = mPrefs.getString("gallarypic", "hahaha");
			
			// "hahaha" is the default when no gallery path is stored, and in that case no
			// background is set.
			if (!decodableString.equalsIgnoreCase("hahaha")) {

			AppState.currentWallpaper = AppState.decodeBitmap(decodableString);

			BitmapDrawable background = new BitmapDrawable(getResources(),
					AppState.currentWallpaper);

			imgWallpaper.setBackgroundDrawable(background);
			
			}

		} else {
			imgWallpaper.setBackgroundResource(mPrefs.getInt("mywallpaper", R.drawable.bg1));

		}
	}

	/**
	 * Static, so other classes can read the background index refreshed here.
	 */
	public static int themeIndex = 0;

	@SuppressLint("NewApi")
	public void refreshWallpaper() {

		themeIndex = AppPreferences.getBackgroundIndex(context);

		loadWallpaper();

	}

	/**
	 * Stops the snow view, empties AppState.items and halts the adapter's clock refreshes. Any
	 * exception is ignored so that the superclass call still runs.
	 */
	@Override
	public void destroyDrawingCache() {
		try {
			if (snowView != null) {
				System.out.println("destroyDrawingCache");
				snowView = (SnowView) this.findViewById(R.id.snowView);
				snowView.stop();
				AppState.items.clear();
				adapter.stopTimeUpdates();

			}
		} catch (Exception e) {
		}
		
		super.destroyDrawingCache();
	}

	/**
	 * Consumes the volume, power, mute and home key codes by returning true. Every other key
	 * returns false without going through the superclass dispatch.
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		if (((event.getKeyCode() == KeyEvent.KEYCODE_VOLUME_DOWN)
				|| (event.getKeyCode() == KeyEvent.KEYCODE_POWER)
				|| (event.getKeyCode() == KeyEvent.KEYCODE_VOLUME_DOWN)
				|| (event.getKeyCode() == KeyEvent.KEYCODE_VOLUME_UP)
				|| (event.getKeyCode() == KeyEvent.KEYCODE_VOLUME_MUTE) || (event
					.getKeyCode() == KeyEvent.KEYCODE_HOME))) {
			return true;
		}
		return false;
	}

	/**
	 * Static flag shared with BackToSliderListener, which clears it.
	 */
	public static Boolean slideEnabled = false;

	/**
	 * Re-reads the sound and vibration settings, then restarts the snow animation from an empty
	 * item list and gives the adapter a fresh clock handler.
	 */
	@SuppressLint("NewApi")
	@Override
	protected void onAttachedToWindow() {

		setNavVisibility(true);
		
		AppState.ringtoneEnabled = AppPreferences
				.isSoundEnabled(context);
		AppState.vibrateEnabled = AppPreferences
				.isVibrateEnabled(context);

		try {
			if (snowView != null) {
				System.out.println("onAttachedToWindow");
				snowView.stop();
				AppState.items.clear();
				adapter.stopTimeUpdates();
				snowView.start();

				adapter.startTimeUpdates();
				// Calls SnowView's size hook directly, with all sizes zero, after the restart.
				snowView.onSizeChanged(0, 0, 0, 0);
			}

		} catch (Exception e) {
		}

		super.onAttachedToWindow();
	}

	@Override
	protected void onDetachedFromWindow() {
		// Each show builds a fresh view, so the receiver registered in setupViews goes with it.
		context.unregisterReceiver(batteryReceiver);
		super.onDetachedFromWindow();
	}

	// Always applies immersive fullscreen, regardless of the argument.
	@SuppressLint("NewApi")
	void setNavVisibility(boolean visible) {
		int newVis = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
				| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
				| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
				| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
				| View.SYSTEM_UI_FLAG_FULLSCREEN
				| View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

		setSystemUiVisibility(newVis);

	}

}
