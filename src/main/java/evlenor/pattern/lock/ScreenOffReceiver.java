/*
 * When the screen turns off, locks through LockController.lock if the "enable" value in "MyPref"
 * equals "enable", ignoring case; other broadcast actions are ignored.
 */
package evlenor.pattern.lock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;

class ScreenOffReceiver extends BroadcastReceiver{
	
	final LockScreenService service;
	
	ScreenOffReceiver(LockScreenService newService){
		this.service=newService;
		
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF)){
			 SharedPreferences mPrefs=context.getSharedPreferences("MyPref", Context.MODE_PRIVATE);
			 String enable = "enable";
			 // On Android 6.0 (M) and later an unset preference means disabled, and on earlier
			 // versions enabled, the same rule PhoneStateReceiver uses.
			 if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
				 enable = mPrefs.getString("enable","disable");
			}else{
				enable = mPrefs.getString("enable","enable");
			}
			if(enable.equalsIgnoreCase("enable")){
		      LockController.lock();
			}
		}
   }
}
