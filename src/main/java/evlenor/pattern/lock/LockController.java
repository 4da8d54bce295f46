package evlenor.pattern.lock;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

/**
 * The application. It binds LockScreenService with BIND_AUTO_CREATE, so its one binding keeps one
 * service alive whether the lock is on or off (the receivers check the "enable" preference), and
 * lock and unlock always reach that service through its binder once it is connected.
 */
public class LockController extends Application {

	static LocalBinder localBinder;

	@Override
	public void onCreate() {
		super.onCreate();
		bindService(new Intent(this, LockScreenService.class),
				new LockServiceConnection(this), Context.BIND_AUTO_CREATE);
	}

	/**
	 * Shows the lock overlay.
	 */
	public static void lock() {
		if (localBinder != null) {
			localBinder.getService().showLock();
		}
	}

	/**
	 * Removes the lock overlay.
	 */
	public static void unlock() {
		if (localBinder != null) {
			localBinder.getService().hideLock();
		}
	}
}
