/*
 * Shows a ColorPickerView with a button that saves the chosen colour, under the same
 * network-dependent native ad strip. The colorChanged flag controls the back key: when it is true,
 * back finishes the screen at once, and otherwise a Yes/No dialog asks first. The dialog buttons
 * and the set-colour button pass their work to ExitConfirmListener, CancelExitListener and
 * SaveColorListener, each built with this activity. colorChanged starts false and nothing in this
 * class sets it, so only code outside the class can make back skip the dialog.
 */
package evlenor.pattern.lock;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.NativeExpressAdView;

import mom.dad.lock.screen.view.ColorPickerView;

public class ClockColorActivity extends Activity {

    ColorPickerView colorPicker;
    private NativeExpressAdView adView;

    private Button setColorButton;
    Boolean colorChanged = false;
    SharedPreferences colorPrefs;
    Typeface typeface;
    private TextView titleText;

    /**
     * The title comes from the app name string. setButton and setButton2 fill the first and second
     * button slots, and each listener also receives the dialog so it can act on it.
     */
    public void showConfirmDialog(String message) {
        final AlertDialog status = new AlertDialog.Builder(this).create();
        status.setTitle(getResources().getString(R.string.app_name));
        status.setMessage(message);
        status.setButton("Yes", new ExitConfirmListener(this, status));
        status.setButton2("No", new CancelExitListener(this, status));
        status.show();
    }

    @SuppressLint("NewApi")
    @Override
    public void onBackPressed() {
        // colorChanged is a boxed Boolean that starts false, so it unboxes safely unless something
        // assigns null to it.
        if (colorChanged) {
            finish();
        } else {
            showConfirmDialog("Do you want to back without change color ?");
        }
    }

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // The new screen fades in while the previous one holds still; onPause plays the reverse.
        overridePendingTransition(android.R.anim.fade_in, R.anim.hold);
        setContentView(R.layout.clockcolor);
        try {

            // Online, the ad is loaded with a child-directed request; offline, its height is set
            // to 0. Any exception here is ignored.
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

        typeface = Typeface.createFromAsset(getAssets(), "mypassion.otf");

        // A separate "clock_position" file, not "MyPref".
        colorPrefs = getApplicationContext().getSharedPreferences("clock_position", MODE_PRIVATE);

        colorPicker = (ColorPickerView) findViewById(R.id.selectcolor);

        titleText = (TextView) findViewById(R.id.title_screen);
        // The title comes from the changedatecolor string instead of the layout's own text.
        titleText.setText(R.string.changedatecolor);
        titleText.setTypeface(typeface);

        setColorButton = (Button) findViewById(R.id.setcolor);
        setColorButton.setTypeface(typeface);
        // SaveColorListener gets this activity and can read colorPicker and colorPrefs from it.
        setColorButton.setOnClickListener(new SaveColorListener(this));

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
        overridePendingTransition(R.anim.hold, android.R.anim.fade_out);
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
