package evlenor.pattern.lock;

import android.app.Application;
import android.content.Intent;

/**
 * The application. It binds LockScreenService without creating it (flags 0), so the binder
 * arrives while the service runs, that is while the lock is on. lock and unlock reach the running
 * service through that binder and do nothing while it is unbound.
 */
public class LockController extends Application {

	static LocalBinder localBinder;

	@Override
	public void onCreate() {
		super.onCreate();
		bindService(new Intent(this, LockScreenService.class),
				new LockServiceConnection(this), 0);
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
