/*
 * Reacts to phone-state broadcasts for LockScreenService. A ringing call hides the lock screen.
 * Returning to idle shows the lock again only if the "enable" value in "MyPref" equals "enable",
 * ignoring case.
 */
package evlenor.pattern.lock;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.telephony.TelephonyManager;

class PhoneStateReceiver extends BroadcastReceiver{
	
	final LockScreenService service;
	
	PhoneStateReceiver(LockScreenService newService){
		this.service=newService;
		
	}
	
	@SuppressLint("NewApi")
	@Override
	public void onReceive(Context context, Intent intent) {
		String state=intent.getStringExtra(TelephonyManager.EXTRA_STATE);
		if (state.equals(TelephonyManager.EXTRA_STATE_RINGING))
			service.hideLock();
		else if (state.equals(TelephonyManager.EXTRA_STATE_IDLE)) {
			SharedPreferences mPrefs=context.getSharedPreferences("MyPref", Context.MODE_PRIVATE);
			 String enable = "enable";
			// The default differs by platform: on Android 6.0 (M) and later a missing preference
			// counts as disabled, while on earlier versions it counts as enabled.
			if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
			 enable = mPrefs.getString("enable","disable");
			}else{
			enable = mPrefs.getString("enable","enable");
			}
			if(enable.equalsIgnoreCase("enable")){
			service.showLock();
			}
		}
	}

}
