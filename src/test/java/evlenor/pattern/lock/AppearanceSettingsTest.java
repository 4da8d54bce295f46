/*
 * Drives each appearance settings screen by clicking its views. It then reads what was saved,
 * through the "MyPref" SharedPreferences or AppPreferences, and for most choices builds a fresh
 * LockScreenView to check that the lock shows it. The statics that building a lock fills are
 * cleared before each test. Ticks are checked through the resource id each background drawable was
 * created from.
 */
package evlenor.pattern.lock;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import mom.dad.lock.screen.view.ColorPickerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Jobs 19 to 24: wallpaper, clock theme, slide text, clock colours, unlock sound, falling items. */
@RunWith(RobolectricTestRunner.class)
public class AppearanceSettingsTest {

	private final Context app = RuntimeEnvironment.getApplication();

	@Before
	public void reset() {
		// Building a lock reads and fills these statics, so they are reset to keep one test's
		// items, wallpaper or theme out of the next test's lock.
		AppState.items.clear();
		AppState.currentWallpaper = null;
		LockScreenView.themeIndex = 0;
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The lock overlay, attached and laid out so that the pager inflates its pages. */
	private LockScreenView lock() {
		LockScreenView v = new LockScreenView(app);
		// Setting the view as an activity's content attaches it to a window. The exact 480 by 800
		// specs then give it a fixed size without a real screen, and idle runs whatever attaching
		// and layout posted.
		Robolectric.buildActivity(Activity.class).setup().get().setContentView(v);
		v.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		v.layout(0, 0, 480, 800);
		idle();
		return v;
	}

	/** Asserts that only the view chosen among ids carries the tick. */
	private static void assertTick(Activity a, int chosen, int... ids) {
		// Each listed view must have R.drawable.tick when it is the chosen one and
		// R.drawable.trans otherwise. A background not built from a resource reports no id and
		// fails the check.
		for (int id : ids) {
			assertEquals(id == chosen ? R.drawable.tick : R.drawable.trans,
					shadowOf(a.findViewById(id).getBackground()).getCreatedFromResId());
		}
	}

	@Test
	public void builtInWallpaperIsTickedStoredAndShown() {
		WallpaperActivity a = Robolectric.buildActivity(WallpaperActivity.class).setup().get();
		// Before any click, the tick sits on thumbnail2. Clicking thumbnail4 stores R.drawable.bg3
		// with position 3, moves the tick, and a lock built afterwards shows bg3 behind R.id.img.
		assertTick(a, R.id.thumbnail2, R.id.thumbnail1, R.id.thumbnail2, R.id.thumbnail4);
		a.findViewById(R.id.thumbnail4).performClick();
		SharedPreferences p = app.getSharedPreferences("MyPref", 0);
		assertEquals(R.drawable.bg3, p.getInt("mywallpaper", 0));
		assertEquals(3, p.getInt("wallpos", -1));
		assertTick(a, R.id.thumbnail4, R.id.thumbnail1, R.id.thumbnail2, R.id.thumbnail4);
		assertEquals(R.drawable.bg3,
				shadowOf(lock().findViewById(R.id.img).getBackground()).getCreatedFromResId());
	}

	@Test
	public void pickedImageIsPreviewedRotatedAndSet() throws Exception {
		WallpaperActivity a = Robolectric.buildActivity(WallpaperActivity.class).setup().get();
		a.findViewById(R.id.thumbnail1).performClick();
		// thumbnail1 opens the gallery with ACTION_PICK for a result. The same pick intent is
		// answered twice below: once to cancel and once to set.
		Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		File f = new File(app.getCacheDir(), "pic.png");
		// A real 40 by 20 PNG in the cache directory gives the returned URI a file the preview can
		// decode.
		ImageIO.write(new BufferedImage(40, 20, BufferedImage.TYPE_INT_RGB), "png", f);
		Intent result = new Intent().setData(Uri.fromFile(f));

		// The gallery answers; cancel closes the preview and stores nothing.
		shadowOf(a).receiveResult(pick, Activity.RESULT_OK, result);
		Dialog d = ShadowDialog.getLatestDialog();
		d.findViewById(R.id.btn_cancel).performClick();
		assertFalse(d.isShowing());
		SharedPreferences p = app.getSharedPreferences("MyPref", 0);
		assertFalse(p.contains("mywallpaper"));

		shadowOf(a).receiveResult(pick, Activity.RESULT_OK, result);
		d = ShadowDialog.getLatestDialog();
		assertTrue(d.isShowing());
		d.findViewById(R.id.btn_rotate).performClick();
		// Rotate turns the picture a quarter turn, so the 40 by 20 image becomes 20 wide and 40
		// high in AppState.currentWallpaper.
		assertEquals(20, AppState.currentWallpaper.getWidth());
		assertEquals(40, AppState.currentWallpaper.getHeight());
		idle();
		d.findViewById(R.id.btn_set).performClick();
		// After Set, mywallpaper holds 83 and wallpos holds 0, the image is stored under
		// "gallarypic", the tick moves to thumbnail1 and the preview closes.
		assertEquals(83, p.getInt("mywallpaper", 0));
		assertEquals(0, p.getInt("wallpos", -1));
		assertTrue(p.contains("gallarypic"));
		assertTick(a, R.id.thumbnail1, R.id.thumbnail1, R.id.thumbnail2, R.id.thumbnail4);
		assertFalse(d.isShowing());
	}

	@Test
	public void themeFiveMakesTheLockClockUseSlideview5() {
		ThemeActivity a = Robolectric.buildActivity(ThemeActivity.class).setup().get();
		a.findViewById(R.id.theme5).performClick();
		assertEquals(5, AppPreferences.getTimeThemePosition(app));
		assertTick(a, R.id.theme5, R.id.theme1, R.id.theme5);
		// The lock's clock is compared with the one from slideview5 inflated on its own. An
		// identical text size (delta 0) and identical RelativeLayout rules show that the lock used
		// that layout.
		TextView shown = (TextView) lock().findViewById(R.id.timing);
		TextView declared = (TextView) LayoutInflater.from(app).inflate(R.layout.slideview5, null)
				.findViewById(R.id.timing);
		assertEquals(declared.getTextSize(), shown.getTextSize(), 0f);
		assertArrayEquals(((RelativeLayout.LayoutParams) declared.getLayoutParams()).getRules(),
				((RelativeLayout.LayoutParams) shown.getLayoutParams()).getRules());
	}

	@Test
	public void slideTextIsRequiredSavedAndShown() {
		Set_Editttext a = Robolectric.buildActivity(Set_Editttext.class).setup().get();
		EditText edit = (EditText) a.findViewById(R.id.edt);
		// An empty field only gives the toast. "Swipe me" is then saved and shown as the lock's
		// slide text.
		edit.setText("");
		a.findViewById(R.id.save_edit_text).performClick();
		assertEquals("Please First Enter Text", ShadowToast.getTextOfLatestToast());
		edit.setText("Swipe me");
		a.findViewById(R.id.save_edit_text).performClick();
		assertEquals("Swipe me", AppPreferences.getSlideText(app));
		assertEquals("Swipe me",
				((TextView) lock().findViewById(R.id.slideunlockscreen)).getText().toString());
	}

	@Test
	public void colourScreensSaveOpaqueColoursAndAskOnBack() {
		// The same checks run on both colour screens. Round 1 uses ColorPickerActivity, which is a
		// ClockColorActivity by its declared type, and stores clock colour 1. Round 2 uses
		// ClockColorActivity and stores colour 2.
		for (int k = 1; k <= 2; k++) {
			Class<? extends ClockColorActivity> c =
					k == 1 ? ColorPickerActivity.class : ClockColorActivity.class;
			ClockColorActivity a = Robolectric.buildActivity(c).setup().get();
			// Back on an unsaved screen asks first. The negative button leaves it open, while the
			// positive button (in the third block) finishes it.
			a.onBackPressed();
			((AlertDialog) ShadowDialog.getLatestDialog()).getButton(BUTTON_NEGATIVE).performClick();
			idle();
			assertFalse(a.isFinishing());

			ColorPickerView picker = (ColorPickerView) a.findViewById(R.id.selectcolor);
			// Laid out at 300 by 300, a touch at (75, 150) must select some colour other than
			// white.
			picker.layout(0, 0, 300, 300);
			picker.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 75, 150, 0));
			int picked = picker.getColor();
			assertNotEquals(Color.WHITE, picked);
			a.findViewById(R.id.setcolor).performClick();
			// OR-ing with 0xFF000000 sets the alpha to 255. For example, the 0x80123456 placed in
			// the field below is stored as 0xFF123456.
			assertEquals(picked | 0xFF000000, storedColour(k));
			// Rule: the saved colour is always opaque.
			ReflectionHelpers.setField(picker, "color", 0x80123456);
			a.findViewById(R.id.setcolor).performClick();
			assertEquals(0xFF123456, storedColour(k));
			// Once a colour has been saved, back finishes the screen.
			a.onBackPressed();
			assertTrue(a.isFinishing());

			a = Robolectric.buildActivity(c).setup().get();
			a.onBackPressed();
			((AlertDialog) ShadowDialog.getLatestDialog()).getButton(BUTTON_POSITIVE).performClick();
			idle();
			assertTrue(a.isFinishing());
		}
	}

	private int storedColour(int k) {
		return k == 1 ? AppPreferences.getClockColor1(app) : AppPreferences.getClockColor2(app);
	}

	@Test
	public void ringSevenIsStoredAndPreviewed() {
		// Any data source is given a 300 ms media info, so each ring can prepare and start under
		// the shadow player.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(300, 0));
		SoundSettingsActivity a = Robolectric.buildActivity(SoundSettingsActivity.class).setup().get();
		a.findViewById(R.id.sound7).performClick();
		assertEquals(7, AppPreferences.getSoundPosition(app));
		assertTick(a, R.id.sound7, R.id.sound1, R.id.sound7);
		// Tapping a second ring moves the first player to END and starts a new one held in
		// a.mediaPlayer.
		MediaPlayer first = a.mediaPlayer;
		assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(first).getState());
		a.findViewById(R.id.sound2).performClick();
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
		assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(a.mediaPlayer).getState());
	}

	@Test
	public void rainKindThreeFallsAsHearts() {
		RainSettingsActivity a = Robolectric.buildActivity(RainSettingsActivity.class).setup().get();
		// rain1 starts ticked. rain3 stores background index 2, which a lock built afterwards
		// copies into LockScreenView.themeIndex.
		assertTick(a, R.id.rain1, R.id.rain1, R.id.rain3);
		a.findViewById(R.id.rain3).performClick();
		assertEquals(2, AppPreferences.getBackgroundIndex(app));
		assertTick(a, R.id.rain3, R.id.rain1, R.id.rain3);
		lock();
		assertEquals(2, LockScreenView.themeIndex);
		assertFalse(AppState.items.isEmpty());
		// Every falling item's private-style field "image" is read by reflection and must come
		// from R.drawable.heart.
		for (Object item : AppState.items) {
			assertEquals(R.drawable.heart, shadowOf(
					(android.graphics.Bitmap) ReflectionHelpers.getField(item, "image"))
					.getCreatedFromResId());
		}
	}
}
