package evlenor.pattern.lock;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

/**
 * Stores the service binder in a static field on A15, so it is reachable without this connection
 * object.
 */
class LockServiceConnection implements ServiceConnection {
	final A15 host;

	LockServiceConnection(A15 ref) {
		host = ref;
	}

	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {
		A15.localBinder = (LocalBinder) service;

	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
	}
}
