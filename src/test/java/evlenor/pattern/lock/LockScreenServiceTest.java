/*
 * Tests the lock overlay that the app's bound service puts on the WindowManager. Each test stores
 * settings, broadcasts screen off, and takes the newest view from ShadowWindowManagerImpl as the
 * LockScreenView. Phone-state and battery broadcasts are sent with a looper drain, so receivers
 * have run before the asserts. Statics on LockController, LockScreenView and AppState are cleared
 * first, and idle lets the host create and connect the bound service again.
 */
package evlenor.pattern.lock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.BatteryManager;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.List;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadows.util.DataSource;

/** Jobs 7 to 10: the service's lock overlay on screen off, calls, its contents and swipe unlock. */
@RunWith(RobolectricTestRunner.class)
public class LockScreenServiceTest {

	private Application app;
	/**
	 * The default zone is captured at construction and restored after each test, because the clock
	 * test switches the whole JVM to UTC.
	 */
	private final TimeZone zone = TimeZone.getDefault();

	@Before
	public void startService() {
		app = RuntimeEnvironment.getApplication();
		LockController.localBinder = null;
		LockScreenView.viewPager = null;
		AppState.items.clear();
		AppState.currentWallpaper = null;
		AppState.ringtoneEnabled = false;
		idle(); // the host creates the service the app binds and connects it
	}

	@After
	public void restoreZone() {
		TimeZone.setDefault(zone);
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private List<View> overlays() {
		return ((ShadowWindowManagerImpl) Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE))).getViews();
	}

	private void send(Intent intent) {
		app.sendBroadcast(intent);
		idle();
	}

	/** Stores the lock switch, turns the screen off and returns the overlay shown, if any. */
	private LockScreenView screenOff(String enable) {
		app.getSharedPreferences("MyPref", 0).edit().putString("enable", enable).commit();
		send(new Intent(Intent.ACTION_SCREEN_OFF));
		List<View> views = overlays();
		// The last view added is the newest overlay. The result is null when screen off added
		// none.
		return views.isEmpty() ? null : (LockScreenView) views.get(views.size() - 1);
	}

	private void phone(String state) {
		send(new Intent("android.intent.action.PHONE_STATE").putExtra(TelephonyManager.EXTRA_STATE, state));
	}

	private static int resOf(Bitmap bitmap) {
		return shadowOf(bitmap).getCreatedFromResId();
	}

	@Test
	public void screenOffShowsTheLockOnlyWhenEnabled() {
		assertNull(screenOff("disable"));
		assertTrue(overlays().isEmpty());
		assertTrue(screenOff("enable").isAttachedToWindow());
		assertEquals(1, overlays().size());
	}

	private int batteryReceivers() {
		return shadowOf(app).getReceiversForIntent(new Intent(Intent.ACTION_BATTERY_CHANGED)).size();
	}

	@Test
	public void callsHideTheLockAndIdleShowsItAgain() {
		screenOff("enable");
		// The shown lock holds a battery receiver. Ringing removes the overlay and exactly one
		// receiver, and going idle restores both, so the receiver comes and goes with the overlay.
		int shown = batteryReceivers();
		phone(TelephonyManager.EXTRA_STATE_RINGING);
		assertTrue(overlays().isEmpty());
		assertEquals(shown - 1, batteryReceivers());
		phone(TelephonyManager.EXTRA_STATE_IDLE);
		assertEquals(1, overlays().size());
		assertEquals(shown, batteryReceivers());
		// The host's part: the service is destroyed while the lock is shown.
		LockController.localBinder.getService().onDestroy();
		assertTrue(overlays().isEmpty());
	}

	@Test
	public void lockShowsWallpaperStatusClockSlideTextAndItems() throws Exception {
		TelephonyManager tm = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
		shadowOf(tm).setNetworkOperatorName("Carrier X");
		// A network operator with a name shows the carrier and the signal points. The next test
		// sets none, and the points are GONE.
		shadowOf(tm).setNetworkOperator("31026");
		AppPreferences.setTimeThemePosition(app, 3);
		AppPreferences.setClockColor1(app, 0xFF112233);
		AppPreferences.setClockColor2(app, 0xFF445566);
		AppPreferences.setSlideText(app, "Go on");
		AppPreferences.setBackgroundIndex(app, 1);
		LockScreenView lock = screenOff("enable");

		ImageView wall = lock.findViewById(R.id.img);
		assertEquals(R.drawable.bg1, shadowOf(wall.getBackground()).getCreatedFromResId());
		assertEquals("Carrier X", ((TextView) lock.findViewById(R.id.networkoperaters)).getText().toString());
		assertEquals(View.VISIBLE, lock.findViewById(R.id.networkpoints).getVisibility());
		TextView timing = lock.findViewById(R.id.timing);
		assertEquals(0xFF112233, timing.getCurrentTextColor());
		assertEquals(0xFF445566, ((TextView) lock.findViewById(R.id.dates)).getCurrentTextColor());
		assertNotEquals(0, ((RelativeLayout.LayoutParams) timing.getLayoutParams())
				.getRules()[RelativeLayout.ALIGN_PARENT_RIGHT]); // slideview3
		assertEquals("Go on", ((TextView) lock.findViewById(R.id.slideunlockscreen)).getText().toString());
		// Falling items of kind 1, raindrops.
		assertFalse(AppState.items.isEmpty());
		// The first item's "image" field is read by reflection and must come from
		// R.drawable.raindrop.
		Field image = AppState.items.get(0).getClass().getDeclaredField("image");
		image.setAccessible(true);
		assertEquals(R.drawable.raindrop, resOf((Bitmap) image.get(AppState.items.get(0))));

		send(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 42));
		// Level 42 shows "42%" with the battery4 icon. The band test below covers the other
		// levels.
		assertEquals("42%", lock.txtBattery.getText().toString());
		assertEquals(R.drawable.battery4, resOf(((BitmapDrawable) lock.imgBattery.getDrawable()).getBitmap()));
	}

	@Test
	public void lockShowsThePickedWallpaperAndHidesSignalWithoutNetwork() {
		// 83 in mywallpaper plus an encoded 4 by 4 bitmap in gallarypic make the lock decode the
		// picture into AppState.currentWallpaper. It then uses that same Bitmap object as its
		// background, as assertSame checks.
		app.getSharedPreferences("MyPref", 0).edit().putInt("mywallpaper", 83)
				.putString("gallarypic", AppState.encodeBitmap(
						Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888))).commit();
		LockScreenView lock = screenOff("enable");
		assertNotNull(AppState.currentWallpaper);
		assertSame(AppState.currentWallpaper,
				((BitmapDrawable) lock.findViewById(R.id.img).getBackground()).getBitmap());
		assertEquals(View.GONE, lock.findViewById(R.id.networkpoints).getVisibility());
	}

	@Test
	public void swipeToPageZeroPlaysTheRingAndUnlocks() {
		AppPreferences.setSoundEnabled(app, true);
		AppPreferences.setSoundPosition(app, 3);
		// The host's part: media info for the chosen ring.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://"
				+ app.getPackageName() + "/" + R.raw.ring_03), new ShadowMediaPlayer.MediaInfo(300, 0));
		LockScreenView lock = screenOff("enable");
		// Moving the pager to page 0 stands for the swipe. It removes the overlay and starts
		// ring_03, the ring for sound position 3.
		LockScreenView.viewPager.setCurrentItem(0);
		idle();
		assertTrue(overlays().isEmpty());
		assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(lock.mediaPlayer).getState());
		assertEquals(R.raw.ring_03, shadowOf(lock.mediaPlayer).getSourceResId());
	}

	@Test
	public void batteryLevelsPickTheirBandAndChargingIcon() {
		LockScreenView lock = screenOff("enable");
		// Levels and icons pair by index when unplugged: 5→battery1, 15→battery2, 25→battery3,
		// 40→battery4, 60→battery5, 80→battery6 and 95→battery_full, while 150 gives battery4.
		// When plugged is 1, every level shows battery_charg. The text is always the level
		// followed by "%".
		int[] levels = { 5, 15, 25, 40, 60, 80, 95, 150 };
		int[] icons = { R.drawable.battery1, R.drawable.battery2, R.drawable.battery3, R.drawable.battery4,
				R.drawable.battery5, R.drawable.battery6, R.drawable.battery_full, R.drawable.battery4 };
		for (int plugged = 0; plugged < 2; plugged++) {
			for (int i = 0; i < levels.length; i++) {
				send(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, levels[i])
						.putExtra(BatteryManager.EXTRA_PLUGGED, plugged));
				assertEquals(levels[i] + "%", lock.txtBattery.getText().toString());
				assertEquals(plugged == 0 ? icons[i] : R.drawable.battery_charg,
						resOf(((BitmapDrawable) lock.imgBattery.getDrawable()).getBitmap()));
			}
		}
	}

	@Test
	public void clockFollowsThe12Or24HourSettingAndPads() {
		// In UTC, milliseconds since the epoch map straight to hour and minute.
		TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
		LockPagerAdapter adapter = screenOff("enable").adapter;
		// Each case gives the TIME_12_24 value, the set time and the expected clock. A null value
		// and "12" both turn 17:04 into 05:04, and hours are always padded to two digits, so 9:05
		// shows as 09:05 in both modes.
		String[][] cases = { { null, "17:04", "05:04" }, { "12", "17:04", "05:04" }, { "24", "17:04", "17:04" },
				{ "12", "9:05", "09:05" }, { "24", "9:05", "09:05" } };
		long day = 0;
		for (String[] c : cases) {
			String[] hm = c[1].split(":");
			day += 86400000L; // a later day each time: the host's clock only moves forward
			// In the first case, 86400000 + (17 * 60 + 4) * 60000 = 86400000 + 61440000 =
			// 147840000 ms, which is 17:04 UTC one day after the epoch.
			SystemClock.setCurrentTimeMillis(day + (Integer.parseInt(hm[0]) * 60 + Integer.parseInt(hm[1])) * 60000L);
			Settings.System.putString(app.getContentResolver(), Settings.System.TIME_12_24, c[0]);
			assertEquals(c[2], adapter.getCurrentTime());
		}
	}
}
