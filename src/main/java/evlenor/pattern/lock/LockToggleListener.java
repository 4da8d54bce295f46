/*
 * Flips the lock between enabled and disabled and updates the button image and lock service to
 * match. The state is stored as the string "enable" or "disable" under key "enable" in MyPref. On
 * Android M and later, enabling is handed to the host's enableLock instead of being done here.
 */
package evlenor.pattern.lock;

import android.content.Context;
import android.os.Build;
import android.view.View;

class LockToggleListener implements View.OnClickListener {
    final ManageLockActivity host;
    LockToggleListener(ManageLockActivity host) { this.host = host; }

    @Override
    public void onClick(View v) {
        host.prefs = host.getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        host.prefsEditor = host.prefs.edit();

        // The default differs by version. With nothing stored, M and later read as disabled, while
        // older versions read as enabled, so on older versions the first tap disables.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            host.lockState = host.prefs.getString("enable", "disable");
        } else {
            host.lockState = host.prefs.getString("enable", "enable");
        }
        if(host.lockState!=null){
            if(host.lockState.equalsIgnoreCase("enable")){
                host.prefsEditor.putString("enable", "disable");
                host.prefsEditor.commit();
                host.lockButton.setBackgroundResource(R.drawable.lockoff);
                host.stopLockService();
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    host.enableLock();
                } else {
                    host.lockEnabled = true;
                    host.prefsEditor.putString("enable", "enable");
                    host.prefsEditor.commit();
                    host.lockButton.setBackgroundResource(R.drawable.lockon);
                    host.startLockService();
                }
            }
        }
    }
}
