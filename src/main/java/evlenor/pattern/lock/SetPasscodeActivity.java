/*
 * Settings screen for the passcode lock, backed by the "MyPref" preferences. The
 * "setPasscode_Enable" flag decides whether the lock is on and is copied into
 * AppState.passcodeEnabled each time it is read. Turning the lock on needs the "Security" flag.
 * Without it the user is sent to Security_Questions and nothing is written. Turning the lock on or
 * asking to change the passcode sets "ChangePasscode" and then calls LockController.lock(). The
 * toggle button's background is refreshed from the stored flag in onCreate and onRestart.
 */
package evlenor.pattern.lock;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.NativeExpressAdView;

public class SetPasscodeActivity extends Activity implements
		View.OnClickListener {
	RelativeLayout relOnOff;
	RelativeLayout relPasscode;
	RelativeLayout relChangeQuestions;
	RelativeLayout relMoreApps;
	Typeface titleFont;
	private TextView titleText, txtOnOff, txtPasscode, txtChangeQuestions,
			txtMoreApps;
	private Button toggleButton;
	private NativeExpressAdView adView;

	/**
	 * One handler serves all five clickable views and dispatches on view id. The toggle reacts to
	 * taps on either the row or the button itself.
	 */
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.relmoreappfunda) {
			// Without a network connection the browser intent is not started and a short toast is
			// shown instead. A failure to start the intent, such as no app to handle it, gives a
			// long toast.
			if (AppState.isNetworkAvailable(SetPasscodeActivity.this)){
				try {
					Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(AppConfig.moreAppsUrl));
					startActivity(i);
				} catch (Exception e) {
					Toast.makeText(getApplicationContext(), "Opps.. Something Wrong..!!!", Toast.LENGTH_LONG).show();
				}
			} else {
				Toast.makeText(getApplicationContext(), "Opps !! Require internet connection", Toast.LENGTH_SHORT).show();
			}


		} else if (v.getId() == R.id.relonoff || v.getId() == R.id.btnonoff) {
			SharedPreferences prefs = getApplicationContext()
					.getSharedPreferences("MyPref", Context.MODE_PRIVATE);

			// The flag is read again from preferences on every click instead of trusting the
			// static field, which could be stale.
			AppState.passcodeEnabled = prefs.getBoolean("setPasscode_Enable",
					false);

			if (AppState.passcodeEnabled) {
				SharedPreferences.Editor editor = prefs.edit();
				editor.putBoolean("setPasscode_Enable", false);
				// Turning the lock off clears only the enable flag. ChangePasscode keeps whatever
				// value it had.
				editor.commit();

				toggleButton.setBackgroundResource(R.drawable.switch_off);
			} else {
				boolean hasSecurityQuestion = prefs.getBoolean("Security", false);
				if (hasSecurityQuestion) {
					SharedPreferences.Editor editor = prefs.edit();
					// Both flags are committed before LockController.lock() runs, so anything that
					// reads them afterwards sees the new values.
					editor.putBoolean("ChangePasscode", true);
					editor.putBoolean("setPasscode_Enable", true);
					editor.commit();

					toggleButton.setBackgroundResource(R.drawable.switch_on);

					LockController.lock();
				} else {

					// No flag is written on this path, so the toggle stays off. It will show on
					// only after onRestart reads an enabled flag.
					Intent i = new Intent(SetPasscodeActivity.this,
							Security_Questions.class);
					startActivity(i);

				}

			}

		} else if (v.getId() == R.id.rel_passcode) {
			SharedPreferences prefs = getApplicationContext()
					.getSharedPreferences("MyPref", Context.MODE_PRIVATE);

			AppState.passcodeEnabled = prefs.getBoolean("setPasscode_Enable",
					false);
			// Changing the passcode is only offered while the lock is enabled. Otherwise a toast
			// asks the user to enable it first.
			if (AppState.passcodeEnabled) {
				SharedPreferences.Editor editor = prefs.edit();
				editor.putBoolean("ChangePasscode", true);
				editor.commit();

				LockController.lock();
			} else {
				Toast.makeText(SetPasscodeActivity.this, "First Enable Passcode",
						Toast.LENGTH_SHORT).show();
			}

		} else if (v.getId() == R.id.rel_changeQuestions) {
			Intent i = new Intent(SetPasscodeActivity.this,
					Change_Security_Questions.class);
			startActivity(i);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setpasscode);

		// Look up the AdView as a resource and load a request.
		try {
			// Any exception from the ad setup is ignored, so the rest of the screen is still
			// built.
			if (AppState.isNetworkAvailable(getApplicationContext())) {

				adView = (NativeExpressAdView) this.findViewById(R.id.adView);
				AdRequest adRequest = new AdRequest.Builder()
						.tagForChildDirectedTreatment(true)
						.build();
				adView.loadAd(adRequest);

			} else {
				adView = (NativeExpressAdView) this.findViewById(R.id.adView);
				// Offline, the ad view's height is set to zero so it takes no space. adView is
				// still assigned, so the pause, resume and destroy calls still reach it.
				adView.getLayoutParams().height = 0;

			}

		} catch (Exception e) {
		}

		relOnOff = (RelativeLayout) findViewById(R.id.relonoff);
		relPasscode = (RelativeLayout) findViewById(R.id.rel_passcode);
		relChangeQuestions = (RelativeLayout) findViewById(R.id.rel_changeQuestions);
		relMoreApps = (RelativeLayout) findViewById(R.id.relmoreappfunda);

		titleText = (TextView) findViewById(R.id.title_screen);
		txtOnOff = (TextView) findViewById(R.id.txt_onoff);
		txtPasscode = (TextView) findViewById(R.id.txtpasscode);
		txtChangeQuestions = (TextView) findViewById(R.id.txtchangeQuestions);
		txtMoreApps = (TextView) findViewById(R.id.txtmoreapps);

		toggleButton = (Button) findViewById(R.id.btnonoff);

		titleFont = Typeface.createFromAsset(getAssets(), "mypassion.otf");
		txtOnOff.setTypeface(titleFont);
		txtPasscode.setTypeface(titleFont);
		txtChangeQuestions.setTypeface(titleFont);
		txtMoreApps.setTypeface(titleFont);
		titleText.setTypeface(titleFont);

		toggleButton.setOnClickListener(this);
		relMoreApps.setOnClickListener(this);
		relPasscode.setOnClickListener(this);
		relChangeQuestions.setOnClickListener(this);
		relOnOff.setOnClickListener(this);

		SharedPreferences prefs = getApplicationContext().getSharedPreferences(
				"MyPref", Context.MODE_PRIVATE);

		AppState.passcodeEnabled = prefs.getBoolean("setPasscode_Enable", false);
		if (AppState.passcodeEnabled) {
			toggleButton.setBackgroundResource(R.drawable.switch_on);

		} else {
			toggleButton.setBackgroundResource(R.drawable.switch_off);
		}
	}

	/** Called when leaving the activity */
	@Override
	public void onPause() {
		if (adView != null) {
			adView.pause();
		}
		super.onPause();
	}

	/** Called when returning to the activity */
	@Override
	protected void onRestart() {
		// Re-reads the flag when the screen comes back to the front, so a change made while
		// another screen was showing appears on the toggle.
		super.onRestart();

		SharedPreferences prefs = getApplicationContext().getSharedPreferences(
				"MyPref", Context.MODE_PRIVATE);

		AppState.passcodeEnabled = prefs.getBoolean("setPasscode_Enable", false);
		if (AppState.passcodeEnabled) {
			toggleButton.setBackgroundResource(R.drawable.switch_on);

		} else {
			toggleButton.setBackgroundResource(R.drawable.switch_off);
		}

	}

	/** Called when returning to the activity */
	@Override
	public void onResume() {
		super.onResume();
		if (adView != null) {
			adView.resume();
		}
	}

	/** Called before the activity is destroyed */
	@Override
	public void onDestroy() {

		if (adView != null) {
			adView.destroy();
		}
		super.onDestroy();
	}
}
