/*
 * Tests ManageLockActivity's lock, sound and rate buttons. Each test opens the screen, clicks, and
 * then checks "enable" in MyPref, the button's background resource and the service starts or stops
 * recorded by the shadow activity. Lock tests follow through to the overlay by broadcasting screen
 * off and a ringing call, then counting LockScreenView instances on the WindowManager. The overlay
 * permission is driven through ShadowSettings and starts false in every test. One test lowers
 * SDK_INT to 22, and it is set back to 35 after each test.
 */
package evlenor.pattern.lock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.View;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;

/** Jobs 4 to 6 on the main toggle screen, and the lock-state defaults before Android 6. */
@RunWith(RobolectricTestRunner.class)
public class ManageLockActivityTest {

	private final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void reset() {
		LockController.localBinder = null;
		ShadowSettings.setCanDrawOverlays(false);
		// The app's own bindService is recorded as a start; only the activity's starts count.
		shadowOf(app).clearStartedServices();
	}

	@After
	public void restoreSdk() {
		// Undoes the 22 that one test sets, so every test starts at the same level.
		ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 35);
	}

	private static ManageLockActivity open() {
		return Robolectric.buildActivity(ManageLockActivity.class).setup().get();
	}

	private static int icon(Activity a, int id) {
		return shadowOf(a.findViewById(id).getBackground()).getCreatedFromResId();
	}

	private String stored() {
		// Returns null when nothing was stored, which the permission and pre-Android-6 tests check
		// for.
		return app.getSharedPreferences("MyPref", 0).getString("enable", null);
	}

	/** The service intent the activity asked for, or null. */
	private static String service(Intent i) {
		// A missing recorded intent becomes null, so "no start" can be asserted with assertNull.
		return i == null ? null : i.getComponent().getClassName();
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void lockOnWithPermissionThenOff() {
		ShadowSettings.setCanDrawOverlays(true);
		ManageLockActivity a = open();
		// With the permission granted, the first click stores "enable", shows lockon and starts
		// LockScreenService.
		a.findViewById(R.id.Enablelock).performClick();
		assertEquals("enable", stored());
		assertEquals(R.drawable.lockon, icon(a, R.id.Enablelock));
		assertEquals(LockScreenService.class.getName(),
				service(shadowOf(a).getNextStartedService()));

		// The second click stores "disable", shows lockoff and records a stop of the same service.
		a.findViewById(R.id.Enablelock).performClick();
		assertEquals("disable", stored());
		assertEquals(R.drawable.lockoff, icon(a, R.id.Enablelock));
		assertEquals(LockScreenService.class.getName(),
				service(shadowOf(a).getNextStoppedService()));

		// On again: the app's binding still reaches the service, so a call hides the lock.
		a.findViewById(R.id.Enablelock).performClick();
		screenOffThenRing();
	}

	/** Screen off shows the lock; a ringing call hides it. */
	private void screenOffThenRing() {
		// The broadcast reaches the bound service's receiver: one lock appears after screen off,
		// and none remains after a ringing call.
		app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
		idle();
		assertEquals(1, locks());
		app.sendBroadcast(phone(TelephonyManager.EXTRA_STATE_RINGING));
		idle();
		assertEquals(0, locks());
	}

	@Test
	public void lockOnAsksForTheOverlayPermission() {
		ManageLockActivity a = open();
		a.findViewById(R.id.Enablelock).performClick();
		// Without the permission, the click only opens the overlay-permission settings under
		// request code 123. Nothing is stored and no service starts until the result comes back.
		IntentForResult asked = shadowOf(a).getNextStartedActivityForResult();
		assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, asked.intent.getAction());
		assertEquals(123, asked.requestCode);
		assertNull(stored());
		assertNull(shadowOf(a).getNextStartedService());

		// The user grants it in Settings and comes back.
		ShadowSettings.setCanDrawOverlays(true);
		// When the result returns with the permission now granted, the screen finishes the same
		// enable path a permitted click takes.
		shadowOf(a).receiveResult(asked.intent, Activity.RESULT_OK, null);
		assertEquals("enable", stored());
		assertEquals(R.drawable.lockon, icon(a, R.id.Enablelock));
		assertEquals(LockScreenService.class.getName(),
				service(shadowOf(a).getNextStartedService()));
	}

	@Test
	public void soundButtonFlipsSoundAndIcon() {
		ManageLockActivity a = open();
		// With nothing stored, sound starts off, and each click flips both the preference and the
		// icon.
		assertEquals(R.drawable.soundoff, icon(a, R.id.Sounds));
		a.findViewById(R.id.Sounds).performClick();
		assertTrue(AppPreferences.isSoundEnabled(a));
		assertEquals(R.drawable.soundon, icon(a, R.id.Sounds));
		a.findViewById(R.id.Sounds).performClick();
		assertFalse(AppPreferences.isSoundEnabled(a));
		assertEquals(R.drawable.soundoff, icon(a, R.id.Sounds));
	}

	@Test
	public void rateOnlineConfirmsAndOpensTheStore() {
		ManageLockActivity a = open();
		// setas_wall is the rate button. While online it asks first, and the positive button opens
		// the market page for AppState.packageName.
		a.findViewById(R.id.setas_wall).performClick();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals("market://details?id=" + AppState.packageName,
				shadowOf(a).getNextStartedActivity().getData().toString());
	}

	@Test
	public void rateOfflineShowsTheToast() {
		// A null active network counts as offline, so no dialog appears and only the toast is
		// shown.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE))
				.setActiveNetworkInfo(null);
		ManageLockActivity a = open();
		a.findViewById(R.id.setas_wall).performClick();
		assertNull(ShadowDialog.getLatestDialog());
		assertEquals("Please cheack your internet connection ! ! !",
				ShadowToast.getTextOfLatestToast());
	}

	/** With nothing stored the lock counts as off from Android 6 but as on before it. */
	@Test
	public void nothingStoredMeansOnBeforeAndroid6() {
		// At the run's level, nothing stored shows lockoff and starts no service.
		ManageLockActivity a = open();
		assertEquals(R.drawable.lockoff, icon(a, R.id.Enablelock));
		assertNull(shadowOf(a).getNextStartedService());

		// At 22 with nothing stored, the already bound service shows the lock on screen off, hides
		// it on a ringing call and shows it again on idle.
		ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 22);
		idle(); // the host creates the service the app binds and connects it
		screenOffThenRing();
		app.sendBroadcast(phone(TelephonyManager.EXTRA_STATE_IDLE));
		idle();
		assertEquals(1, locks());

		// A screen opened under 22 shows lockon and starts the service, and a click then stores
		// "disable".
		a = open();
		assertEquals(R.drawable.lockon, icon(a, R.id.Enablelock));
		assertEquals(LockScreenService.class.getName(),
				service(shadowOf(a).getNextStartedService()));
		a.findViewById(R.id.Enablelock).performClick();
		assertEquals("disable", stored());
	}

	/** Lock overlays on the WindowManager (the activity's own window is there too). */
	private long locks() {
		List<View> views = ((ShadowWindowManagerImpl) Shadow.extract(
				app.getSystemService(Context.WINDOW_SERVICE))).getViews();
		return views.stream().filter(v -> v instanceof LockScreenView).count();
	}

	private static Intent phone(String state) {
		return new Intent("android.intent.action.PHONE_STATE")
				.putExtra(TelephonyManager.EXTRA_STATE, state);
	}
}
