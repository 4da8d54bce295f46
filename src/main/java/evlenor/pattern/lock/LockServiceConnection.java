package evlenor.pattern.lock;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

/**
 * Stores the service binder in a static field on LockController, so it is reachable without this connection
 * object.
 */
class LockServiceConnection implements ServiceConnection {
	final LockController host;

	LockServiceConnection(LockController ref) {
		host = ref;
	}

	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {
		LockController.localBinder = (LocalBinder) service;

	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
	}
}
