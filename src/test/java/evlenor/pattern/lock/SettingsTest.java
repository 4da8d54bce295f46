package evlenor.pattern.lock;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/** Jobs 14 to 18: the settings menu, passcode, security questions and photo slots. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingsTest {

	private Application app;
	private SharedPreferences pref;

	@Before
	public void reset() {
		app = RuntimeEnvironment.getApplication();
		pref = app.getSharedPreferences("MyPref", 0);
		LockController.localBinder = null;
		AppConfig.bitmap4 = null;
	}

	private static <T extends Activity> T open(Class<T> c, Intent i) {
		return Robolectric.buildActivity(c, i).setup().get();
	}

	/** Taps the view and returns the next screen started, if any. */
	private static Intent tap(Activity a, int id) {
		a.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(a).getNextStartedActivity();
	}

	private static String screen(Intent i) {
		return i.getComponent().getClassName();
	}

	/** The host's part: creates the service the app binds and connects it; returns its windows. */
	private static WindowManager bindLock() {
		shadowOf(Looper.getMainLooper()).idle();
		return (WindowManager) LockController.localBinder.getService().getSystemService(Context.WINDOW_SERVICE);
	}

	private static boolean shown(WindowManager wm) {
		return ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews().stream()
				.anyMatch(v -> v instanceof LockScreenView);
	}

	private static File png(int w, int h) throws Exception {
		File f = File.createTempFile("img", ".png");
		f.deleteOnExit();
		try (FileOutputStream out = new FileOutputStream(f)) {
			Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return f;
	}

	@Test
	@SuppressWarnings("unchecked")
	public void settingsRowsOpenTheirScreens() {
		Intent i = tap(open(ManageLockActivity.class, null), R.id.Settings);
		assertEquals(LockSettingsActivity.class.getName(), screen(i));
		Activity s = open(LockSettingsActivity.class, i);
		int[] rows = { R.id.Rain_layout, R.id.Passcode, R.id.Wallpaper, R.id.Theme, R.id.rel_edit_slide,
				R.id.TimeColor, R.id.DateColor, R.id.Sound, R.id.Photo };
		Class<?>[] screens = { RainSettingsActivity.class, SetPasscodeActivity.class, WallpaperActivity.class,
				ThemeActivity.class, Set_Editttext.class, ColorPickerActivity.class, ClockColorActivity.class,
				SoundSettingsActivity.class, PhotoSlotActivity.class };
		assertNull(tap(s, R.id.Photo));
		assertEquals("Please Enable Passcode First.!!", ShadowToast.getTextOfLatestToast());
		pref.edit().putBoolean("setPasscode_Enable", true).commit();
		for (int k = 0; k < rows.length; k++) {
			Intent o = tap(s, rows[k]);
			assertEquals(screens[k].getName(), screen(o));
			open((Class<Activity>) screens[k], o);
		}
		assertEquals("android.app.action.SET_NEW_PASSWORD", tap(s, R.id.SystemLock).getAction());
	}

	@Test
	public void passcodeToggleAndRows() {
		SetPasscodeActivity a = open(SetPasscodeActivity.class, null);
		assertEquals(Security_Questions.class.getName(), screen(tap(a, R.id.btnonoff)));
		assertFalse(pref.getBoolean("setPasscode_Enable", false));
		tap(a, R.id.rel_passcode);
		assertEquals("First Enable Passcode", ShadowToast.getTextOfLatestToast());

		pref.edit().putBoolean("Security", true).commit();
		WindowManager wm = bindLock();
		View button = a.findViewById(R.id.btnonoff);
		assertNull(tap(a, R.id.btnonoff));
		assertTrue(pref.getBoolean("setPasscode_Enable", false));
		assertTrue(pref.getBoolean("ChangePasscode", false));
		assertEquals(R.drawable.switch_on, shadowOf(button.getBackground()).getCreatedFromResId());
		assertTrue(shown(wm));

		pref.edit().putBoolean("ChangePasscode", false).commit();
		tap(a, R.id.rel_passcode);
		assertTrue(pref.getBoolean("ChangePasscode", false));
		tap(a, R.id.btnonoff);
		assertFalse(pref.getBoolean("setPasscode_Enable", true));
		assertEquals(R.drawable.switch_off, shadowOf(button.getBackground()).getCreatedFromResId());

		assertEquals(Change_Security_Questions.class.getName(), screen(tap(a, R.id.rel_changeQuestions)));
		shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
		assertNull(tap(a, R.id.relmoreappfunda));
		assertEquals("Opps !! Require internet connection", ShadowToast.getTextOfLatestToast());
	}

	/** Submits an empty answer (toast), then the third question with an answer. */
	private Activity answer(Class<? extends Activity> c) {
		Activity q = open(c, null);
		tap(q, R.id.btn_submit);
		assertEquals("Please enter valid Answer.!!", ShadowToast.getTextOfLatestToast());
		assertFalse(pref.contains("Security_Ans"));
		((Spinner) q.findViewById(R.id.spinner)).setSelection(2);
		((EditText) q.findViewById(R.id.edt)).setText("Rex");
		tap(q, R.id.btn_submit);
		assertEquals("What is your favorite festival", pref.getString("Security_Que", null));
		assertEquals("Rex", pref.getString("Security_Ans", null));
		assertTrue(pref.getBoolean("Security", false));
		return q;
	}

	@Test
	public void firstSecurityQuestionEnablesPasscode() {
		WindowManager wm = bindLock();
		assertTrue(answer(Security_Questions.class).isFinishing());
		assertTrue(pref.getBoolean("ChangePasscode", false));
		assertTrue(pref.getBoolean("setPasscode_Enable", false));
		assertTrue(shown(wm));
	}

	@Test
	public void changeSecurityQuestionStoresIt() {
		answer(Change_Security_Questions.class);
		assertFalse(pref.contains("setPasscode_Enable"));
	}

	@Test
	public void pickedPhotoFillsSlotThree() throws Exception {
		shadowOf(app).grantPermissions(WRITE_EXTERNAL_STORAGE);
		PhotoSlotActivity a = open(PhotoSlotActivity.class, null);
		Intent pick = tap(a, R.id.photo3);
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png(300, 200))));
		shadowOf(Looper.getMainLooper()).idle(); // the dialog is laid out
		Dialog d = ShadowDialog.getLatestDialog();
		assertTrue(d.isShowing());
		d.findViewById(R.id.for_save_view).performClick();
		Bitmap saved = AppConfig.decodeBitmap(pref.getString("photo3", "1"));
		assertEquals(200, saved.getWidth());
		assertEquals(200, ((BitmapDrawable) ((ImageView) a.findViewById(R.id.photo3)).getDrawable())
				.getBitmap().getWidth());
		new LockScreenView(app);
		assertTrue(saved.sameAs(AppConfig.bitmap4));
	}

	@Test
	public void deniedStorageShowsPermissionDialog() {
		PhotoSlotActivity a = open(PhotoSlotActivity.class, null);
		a.findViewById(R.id.photo3).performClick();
		ShadowActivity.PermissionsRequest r = shadowOf(a).getLastRequestedPermission();
		assertArrayEquals(new String[] { WRITE_EXTERNAL_STORAGE }, r.requestedPermissions);
		for (int button : new int[] { R.id.btn_letdothis, R.id.btn_later }) {
			r = shadowOf(a).getLastRequestedPermission();
			a.onRequestPermissionsResult(1, r.requestedPermissions, new int[] { -1 });
			Dialog d = ShadowDialog.getLatestDialog();
			assertTrue(d.isShowing());
			d.findViewById(button).performClick();
			assertFalse(d.isShowing());
			// Grant asks again; Later does not.
			assertEquals(button == R.id.btn_letdothis, r != shadowOf(a).getLastRequestedPermission());
		}
	}

	@Test
	public void loadBitmapSamplesLargeImagesDown() throws Exception {
		PhotoSlotActivity a = open(PhotoSlotActivity.class, null);
		int[][] cases = { { 4000, 3000, 1000, 750 }, { 2048, 1024, 1024, 512 }, { 1400, 700, 1400, 700 },
				{ 800, 600, 800, 600 } };
		for (int[] c : cases) {
			Bitmap b = ReflectionHelpers.callInstanceMethod(a, "loadBitmap",
					ClassParameter.from(String.class, png(c[0], c[1]).getPath()));
			assertEquals(c[2], b.getWidth());
			assertEquals(c[3], b.getHeight());
		}
	}
}
