/*
 * The main control screen. It reads the "enable" string from "MyPref" to decide whether the lock
 * is on, starts LockScreenService if it is, and sets the lock and sound icons from the stored
 * state. enableLock first checks the overlay permission. If the permission is missing, it opens
 * the system settings page with request code 123, and onActivityResult repeats the enable steps
 * only if the permission was granted by then. Enabling writes "enable", commits it, switches the
 * icon to lockon and starts the service. Separate listener classes, each built with this activity,
 * handle clicks on the sound, lock, settings and rate buttons.
 */
package evlenor.pattern.lock;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.NativeExpressAdView;

public class ManageLockActivity extends Activity {

    ImageView lockButton, soundButton, settingsButton, rateButton;
    Boolean lockEnabled = false;
    String lockState;
    SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;

    private NativeExpressAdView adView;

    final void startLockService() {
        startService(new Intent(this, LockScreenService.class));
    }

    final void stopLockService() {
        stopService(new Intent(this, LockScreenService.class));
    }

    @SuppressLint("NewApi")
    public void enableLock() {

        // Ask for the "display over other apps" permission before enabling the lock.

        if (!Settings.canDrawOverlays(this)) {
            Intent intent = new Intent(
                    Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + getPackageName()));
            // 123 is the request code that onActivityResult checks for.
            startActivityForResult(intent, 123);

        } else {

            lockEnabled = true;
            prefsEditor.putString("enable", "enable");
            // commit writes synchronously, so the stored "enable" is in place before the service
            // starts.
            prefsEditor.commit();
            lockButton.setBackgroundResource(R.drawable.lockon);
            startLockService();

        }
    }

    @Override
    @SuppressLint("NewApi")
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The grant is judged by calling canDrawOverlays again rather than by resultCode. If the
        // user returns without granting, nothing changes.
        if (requestCode == 123) {
            if (Settings.canDrawOverlays(this)) {

                lockEnabled = true;
                prefsEditor.putString("enable", "enable");
                prefsEditor.commit();
                lockButton.setBackgroundResource(R.drawable.lockon);
                startLockService();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // prefs is opened again below under the same name, with the same MODE_PRIVATE value. Both
        // refer to the same file, so this editor still writes what prefs reads.
        prefs = getApplicationContext().getSharedPreferences("MyPref",
                Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();

        // Window features must be requested before setContentView, or the framework throws.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        overridePendingTransition(android.R.anim.fade_in, R.anim.hold);
        setContentView(R.layout.manage);
        try {

            if (AppState.isNetworkAvailable(getApplicationContext())) {
                adView = (NativeExpressAdView) this.findViewById(R.id.adView);

                adView.loadAd(new AdRequest.Builder().tagForChildDirectedTreatment(true)
                        .build());
            } else {
                adView = (NativeExpressAdView) this.findViewById(R.id.adView);
                ViewGroup.LayoutParams params = adView.getLayoutParams();

                params.height = 0;
            }
        } catch (Exception ex) {
        }

        lockButton = (ImageView) findViewById(R.id.Enablelock);
        soundButton = (ImageView) findViewById(R.id.Sounds);
        settingsButton = (ImageView) findViewById(R.id.Settings);
        rateButton = (ImageView) findViewById(R.id.setas_wall);
        rateButton.setOnClickListener(new RateAppListener(this));

        prefs = getSharedPreferences("MyPref",
                MODE_PRIVATE);

        // This sets the default used when nothing is stored. A fresh install on Android 6.0 or
        // later reads "disable" and shows lockoff. An earlier version reads "enable" and starts
        // the service at once.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            lockState = prefs.getString("enable", "disable");
        } else {
            lockState = prefs.getString("enable", "enable");
        }
        // The stored vibrate and sound settings are copied into static AppState fields before the
        // icons are chosen.
        AppState.vibrateEnabled = AppPreferences.isVibrateEnabled(getApplicationContext());
        AppState.ringtoneEnabled = AppPreferences.isSoundEnabled(getApplicationContext());
        // The check ignores case, and any other value counts as off. While the lock is on, every
        // onCreate calls startService again.
        if (lockState.equalsIgnoreCase("enable")) {
            lockButton.setBackgroundResource(R.drawable.lockon);
            startLockService();
        } else {
            lockButton.setBackgroundResource(R.drawable.lockoff);
        }

        // The sound icon reflects AppState.ringtoneEnabled as it was just loaded.
        if (AppState.ringtoneEnabled)
            soundButton.setBackgroundResource(R.drawable.soundon);
        else {
            soundButton.setBackgroundResource(R.drawable.soundoff);

        }
        // Listeners are attached only after the icons and preferences are ready, so the handlers
        // see the loaded state.
        soundButton.setOnClickListener(new SoundToggleListener(this));
        lockButton.setOnClickListener(new LockToggleListener(this));
        settingsButton.setOnClickListener(new SettingsClickListener(this));

    }

    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }


    @Override
    public void onPause() {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();

        }
    }
}
