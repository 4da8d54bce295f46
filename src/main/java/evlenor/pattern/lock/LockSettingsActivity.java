/*
 * A settings menu. onCreate prepares an interstitial ad and starts loading it, loads or collapses
 * the native ad strip, then calls initViews, which finds ten labelled rows, applies the font and
 * makes this activity their click listener. onClick acts on the clicked view's id: it opens the
 * matching screen with a fade-in, then calls showInterstitial for every row except the system-lock
 * row. showInterstitial shows the interstitial if one is loaded and otherwise requests a new load,
 * so a click may put an ad on top of the screen it just opened. The photo row opens only after
 * re-reading the "setPasscode_Enable" preference into AppState.passcodeEnabled and finding it
 * true.
 */
package evlenor.pattern.lock;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.NativeExpressAdView;

public class LockSettingsActivity extends Activity implements View.OnClickListener {

    // Declare Layout Views
    private TextView wallpaperText, themeText, timeColorText, dateColorText, passcodeText, photoText, soundText,
            systemLockText, rainText, titleText, editSlideText;
    private RelativeLayout wallpaperLayout, themeLayout, timeColorLayout, dateColorLayout, passcodeLayout,
            photoLayout, soundLayout, systemLockLayout, rainLayout, editSlideLayout;

    Typeface typeface;
    // Ads
    private NativeExpressAdView adView;
    /**
     * This is created in onCreate before anything else uses it, because loadInterstitial calls
     * methods on it without a null check.
     */
    private InterstitialAd interstitialAd;

    /**
     * Must run after setContentView, because findViewById searches the inflated layout. An id
     * missing from that layout would give null and fail at the first setTypeface or
     * setOnClickListener.
     */
    private void initViews() {
        typeface = Typeface.createFromAsset(getAssets(), "mypassion.otf");
        titleText = (TextView) findViewById(R.id.title_screen);
        wallpaperText = (TextView) findViewById(R.id.txtWallpaper);
        themeText = (TextView) findViewById(R.id.TxtTheme);
        editSlideText = (TextView) findViewById(R.id.Txtedit_slide);
        timeColorText = (TextView) findViewById(R.id.txtTimeColor);
        dateColorText = (TextView) findViewById(R.id.txtDateColor);
        passcodeText = (TextView) findViewById(R.id.txtPasscode);
        photoText = (TextView) findViewById(R.id.txtPhoto);
        soundText = (TextView) findViewById(R.id.txtSound);
        rainText = (TextView) findViewById(R.id.rain_setting);
        systemLockText = (TextView) findViewById(R.id.txtSystemLock);

        titleText.setTypeface(typeface);
        wallpaperText.setTypeface(typeface);
        themeText.setTypeface(typeface);
        editSlideText.setTypeface(typeface);
        timeColorText.setTypeface(typeface);
        dateColorText.setTypeface(typeface);
        soundText.setTypeface(typeface);
        systemLockText.setTypeface(typeface);
        rainText.setTypeface(typeface);
        passcodeText.setTypeface(typeface);
        photoText.setTypeface(typeface);

        // Each row id here must match a branch in onClick, or clicking that row does nothing.
        passcodeLayout = (RelativeLayout) findViewById(R.id.Passcode);
        photoLayout = (RelativeLayout) findViewById(R.id.Photo);
        wallpaperLayout = (RelativeLayout) findViewById(R.id.Wallpaper);
        themeLayout = (RelativeLayout) findViewById(R.id.Theme);
        editSlideLayout = (RelativeLayout) findViewById(R.id.rel_edit_slide);
        timeColorLayout = (RelativeLayout) findViewById(R.id.TimeColor);
        dateColorLayout = (RelativeLayout) findViewById(R.id.DateColor);
        soundLayout = (RelativeLayout) findViewById(R.id.Sound);
        rainLayout = (RelativeLayout) findViewById(R.id.Rain_layout);
        systemLockLayout = (RelativeLayout) findViewById(R.id.SystemLock);

        passcodeLayout.setOnClickListener(this);
        photoLayout.setOnClickListener(this);
        wallpaperLayout.setOnClickListener(this);
        themeLayout.setOnClickListener(this);
        editSlideLayout.setOnClickListener(this);
        timeColorLayout.setOnClickListener(this);
        dateColorLayout.setOnClickListener(this);
        soundLayout.setOnClickListener(this);
        systemLockLayout.setOnClickListener(this);
        rainLayout.setOnClickListener(this);

    }

    private void showInterstitial() {
        // Show the ad if it's ready, otherwise load another one.
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {

            // When no ad is ready, this click shows nothing and only starts a load, so a later
            // click can show the result.
            loadInterstitial();
        }
    }

    final void loadInterstitial() {
        // Load a new ad unless one is already loaded.

        if (!interstitialAd.isLoaded()) {
            // The same child-directed flag is used as for the native ad strip.
            AdRequest adRequest = new AdRequest.Builder().tagForChildDirectedTreatment(true)
                    .build();
            interstitialAd.loadAd(adRequest);
        }
    }

    @SuppressLint("NewApi")
    @Override
    public void onBackPressed() {
        // Only calls the default behaviour, which finishes the activity.
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {

        // The id is compared branch by branch; an id with no branch does nothing.
        if (v.getId() == R.id.Rain_layout) {
            Intent intent = new Intent(this, RainSettingsActivity.class);
            startActivity(intent);
            overridePendingTransition(android.R.anim.fade_in, R.anim.hold);
            showInterstitial();

        } else if (v.getId() == R.id.Passcode) {
            Intent intent = new Intent(this, SetPasscodeActivity.class);
            startActivity(intent);
            overridePendingTransition(android.R.anim.fade_in, R.anim.hold);
            showInterstitial();

        }

        else if (v.getId() == R.id.Photo) {

            // The preference is read on every click, so a passcode enabled on another screen is
            // seen here. The value is also copied into the shared static AppState.passcodeEnabled.
            SharedPreferences pref = getApplicationContext().getSharedPreferences("MyPref",
                    Context.MODE_PRIVATE);
            AppState.passcodeEnabled = pref.getBoolean("setPasscode_Enable", false);
            if (AppState.passcodeEnabled) {

                Intent intent = new Intent(this, PhotoSlotActivity.class);
                startActivity(intent);
                overridePendingTransition(android.R.anim.fade_in, R.anim.hold);
            } else {
                Toast.makeText(this, "Please Enable Passcode First.!!", Toast.LENGTH_LONG).show();
            }
            // This runs whether the photo screen opened or only the toast appeared.
            showInterstitial();

        } else if (v.getId() == R.id.Wallpaper) {
            Intent intent = new Intent(this, WallpaperActivity.class);
            startActivity(intent);
            overridePendingTransition(android.R.anim.fade_in, R.anim.hold);
            showInterstitial();

        } else if (v.getId() == R.id.Theme) {
            Intent intent = new Intent(this, ThemeActivity.class);
            startActivity(intent);
            overridePendingTransition(android.R.anim.fade_in, R.anim.hold);
            showInterstitial();

        } else if (v.getId() == R.id.rel_edit_slide) {
            Intent intent = new Intent(this, Set_Editttext.class);
            startActivity(intent);
            overridePendingTransition(android.R.anim.fade_in, R.anim.hold);
            showInterstitial();

        } else if (v.getId() == R.id.TimeColor) {

            Intent intent = new Intent(this, ColorPickerActivity.class);
            startActivity(intent);
            overridePendingTransition(android.R.anim.fade_in, R.anim.hold);
            showInterstitial();

        } else if (v.getId() == R.id.DateColor) {
            Intent intent = new Intent(this, ClockColorActivity.class);
            startActivity(intent);
            overridePendingTransition(android.R.anim.fade_in, R.anim.hold);
            showInterstitial();

        } else if (v.getId() == R.id.Sound) {
            Intent intent = new Intent(this, SoundSettingsActivity.class);
            startActivity(intent);
            overridePendingTransition(android.R.anim.fade_in, R.anim.hold);
            showInterstitial();

        } else if (v.getId() == R.id.SystemLock) {

            // An implicit intent with the system's set-new-password action. No interstitial
            // follows this row.
            Intent intent = new Intent();
            intent.setAction("android.app.action.SET_NEW_PASSWORD");
            startActivity(intent);
            overridePendingTransition(android.R.anim.fade_in, R.anim.hold);

        }

    }

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        overridePendingTransition(android.R.anim.fade_in, R.anim.hold);
        setContentView(R.layout.setting);

        // The interstitial is set up and starts loading before the native ad and the views.
        // AdClosedListener is given this activity.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.ad_unit_id));
        interstitialAd.setAdListener(new AdClosedListener(this));
        loadInterstitial();
        try {

            // Online, the native ad is loaded; offline, its height is set to 0 so it collapses.
            // Any exception is swallowed.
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
        // Called after setContentView, which initViews needs.
        initViews();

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
        // Plays the fade-out exit animation each time this screen pauses, including when it opens
        // another screen.
        overridePendingTransition(R.anim.hold, android.R.anim.fade_out);
        super.onPause();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();

        }
    }

}
