/*
 * Bound, sticky service that owns the lock overlay. onCreate gets the WindowManager, builds an
 * initial LockScreenView and registers phone-state and screen on/off receivers that are built with
 * this service. showLock adds a newly built LockScreenView as a full-screen system window,
 * hideLock removes it, and overlayShown keeps either one from acting twice in a row. Clients reach
 * the service through the LocalBinder that onBind returns.
 */
package evlenor.pattern.lock;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.PixelFormat;
import android.os.Binder;
import android.os.IBinder;
import android.view.View;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;

public class LockScreenService extends Service {
	/**
	 * Returned from every onBind call; the LocalBinder holds this service.
	 */
	Binder binder = new LocalBinder(this);

	private WindowManager windowManager;
	private LockScreenView lockView;
	private BroadcastReceiver phoneStateReceiver;
	/**
	 * A translucent, full-screen window of system-level type TYPE_SYSTEM_ERROR, which places it
	 * above ordinary app windows.
	 */
	private LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,
			LayoutParams.MATCH_PARENT, LayoutParams.TYPE_SYSTEM_ERROR,
			LayoutParams.FLAG_FULLSCREEN, PixelFormat.TRANSLUCENT);
	BroadcastReceiver screenReceiver = new ScreenOffReceiver(this);
	/**
	 * True while a lock view is attached to the window manager.
	 */
	private boolean overlayShown;

	/**
	 * Needs onCreate to have run, because windowManager and the initial lockView must both be
	 * non-null. A new LockScreenView is built on every show, so photos, wallpaper and preferences
	 * are reloaded each time.
	 */
	public void showLock() {
		if (windowManager != null && lockView != null && !overlayShown) {
			try {
				
				lockView = new LockScreenView(this);
				layoutParams.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
				windowManager.addView(lockView, layoutParams);
				// Set only after addView succeeds, so a failed add leaves the service able to try
				// again.
				overlayShown = true;
				
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Exceptions from removeView are dropped, and in that case overlayShown stays true.
	 */
	@SuppressLint("NewApi")
	public void hideLock() {
			if (windowManager != null && lockView != null && overlayShown) {
			try {
			
				lockView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
						| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
						| View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
				
				windowManager.removeView(lockView);
				overlayShown = false;

			} catch (Exception e) {
			}
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}

	@Override
	public void onCreate() {

		super.onCreate();

		windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);

		// This first view mainly lets the null check in showLock pass; showLock replaces it before
		// adding.
		lockView = new LockScreenView(this);

		phoneStateReceiver = new PhoneStateReceiver(this);
		// Phone-state and screen on/off broadcasts go to receivers that hold this service, and
		// both are unregistered in onDestroy.
		IntentFilter phoneStateFilter = new IntentFilter(
				"android.intent.action.PHONE_STATE");
		registerReceiver(phoneStateReceiver, phoneStateFilter);

		IntentFilter screenFilter = new IntentFilter(
				Intent.ACTION_SCREEN_ON);
		screenFilter.addAction(Intent.ACTION_SCREEN_OFF);
		registerReceiver(screenReceiver, screenFilter);
	}

	@Override
	public void onDestroy() {
		// Balances the two registerReceiver calls in onCreate, and takes down a shown overlay.
		unregisterReceiver(phoneStateReceiver);
		unregisterReceiver(screenReceiver);
		hideLock();

		super.onDestroy();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// START_STICKY asks the system to recreate the service after it is killed.
		return START_STICKY;
	}

	@SuppressLint("NewApi")
	@Override
	public void onTaskRemoved(Intent rootIntent) {

		super.onTaskRemoved(rootIntent);
	}

}
