/*
 * Binder handed to bound clients so they can reach the LockScreenService instance directly through
 * getService.
 */
package evlenor.pattern.lock;

import android.os.Binder;

public class LocalBinder extends Binder {
	final LockScreenService service;
	
	public LocalBinder(LockScreenService newService){
		this.service=newService;
	}
	
	public LockScreenService getService(){
		return service;
	}

}
