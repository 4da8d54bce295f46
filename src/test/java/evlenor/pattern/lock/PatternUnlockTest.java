/*
 * Robolectric tests for the pattern page of the lock overlay. setUp stores a saved pattern and a
 * security question, idles the main looper so the app's service binding can connect, and registers
 * ring media. showPatternPage then locks through LockController, lays the overlay out and switches
 * to page 0. The helpers send synthetic touches at cell centres. The first four tests check
 * unlocking, setting a new pattern, the forgot-pattern panel and which pattern is compared next;
 * the last drives a bare PatternView and round-trips its saved state.
 */
package evlenor.pattern.lock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.SystemClock;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

/** Jobs 11 to 13: the pattern page of the lock overlay. */
@RunWith(RobolectricTestRunner.class)
public class PatternUnlockTest {

	private Application app;
	private SharedPreferences prefs;
	private LockScreenView lock;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		// These statics can outlive one test, and showPatternPage reads viewPager only after
		// lock() has shown the overlay, so both are reset first.
		LockScreenView.viewPager = null;
		LockScreenView.slideEnabled = false;
		prefs = app.getSharedPreferences("MyPref", 0);
		// "0125" is the pattern the tests expect to unlock; "Rex" is the answer that
		// forgotPatternAsksTheSavedQuestion matches as "rEX".
		prefs.edit().putBoolean("setPasscode_Enable", true).putString("Pattern", "0125")
				.putString("Security_Que", "Pet name?").putString("Security_Ans", "Rex").commit();
		// Host's part: it creates the service the app binds and connects it.
		shadowOf(Looper.getMainLooper()).idle();
		// ShadowMediaPlayer needs media info for each data source it may prepare; both rings get a
		// 300 ms duration and no preparation delay.
		for (int ring : new int[] { R.raw.ring_01, R.raw.ring_10 }) {
			ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://"
					+ app.getPackageName() + "/" + ring), new ShadowMediaPlayer.MediaInfo(300, 0));
		}
	}

	private List<View> overlays() {
		// The window manager shadow lists the views added to it, so one entry means the overlay is
		// showing and an empty list means it was removed.
		return ((ShadowWindowManagerImpl) shadowOf((WindowManager) app.getSystemService(
				Context.WINDOW_SERVICE))).getViews();
	}

	/** Shows the overlay, lays it out and swipes to the pattern page; returns its grid. */
	private PatternView showPatternPage() {
		LockController.lock();
		shadowOf(Looper.getMainLooper()).idle(); // the window attaches the overlay
		assertEquals(1, overlays().size());
		lock = (LockScreenView) overlays().get(0);
		// An exact 480 by 800 layout gives the grid a real size; at zero size PatternView's hit
		// radius is 0 and no touch picks a cell.
		lock.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		lock.layout(0, 0, 480, 800);
		LockScreenView.viewPager.setCurrentItem(0);
		return (PatternView) lock.findViewById(R.id.patternView);
	}

	private static void touch(View v, int action, int cell) {
		// For example cell 5 is column 2, row 1, so the touch lands at 2.5 and 1.5 cell widths and
		// heights.
		touchAt(v, action, (cell % 3 + 0.5f) * v.getWidth() / 3, (cell / 3 + 0.5f) * v.getHeight() / 3);
	}

	private static void touchAt(View v, int action, float x, float y) {
		long t = SystemClock.uptimeMillis();
		// The arguments are down time, event time, action, x, y and meta state.
		MotionEvent e = MotionEvent.obtain(t, t, action, x, y, 0);
		v.dispatchTouchEvent(e);
		e.recycle();
	}

	/** Draws the cells in order; each MOVE goes straight to the next cell. */
	private static void draw(PatternView v, String cells) {
		// Only the first and last cells are touched with DOWN and UP; cells between come from
		// MOVE, and PatternView also adds any cell the straight move crosses.
		touch(v, MotionEvent.ACTION_DOWN, cells.charAt(0) - '0');
		for (int i = 1; i < cells.length(); i++) {
			touch(v, MotionEvent.ACTION_MOVE, cells.charAt(i) - '0');
		}
		touch(v, MotionEvent.ACTION_UP, cells.charAt(cells.length() - 1) - '0');
	}

	private boolean paging() {
		// pagingEnabled is private, so it is read by reflection; it is expected to be false only
		// while a pattern is being drawn.
		return ReflectionHelpers.getField(LockScreenView.viewPager, "pagingEnabled");
	}

	private String text(int id) {
		return ((TextView) lock.findViewById(id)).getText().toString();
	}

	private long vibrated() {
		return shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds();
	}

	@Test
	public void savedPatternUnlocksAndWrongOneIsRejected() {
		app.getSharedPreferences(app.getPackageName(), 0).edit().putBoolean("Sound", true).commit();
		PatternView grid = showPatternPage();

		// A tap between two photos chooses no cell and leaves the pager swipeable.
		touchAt(grid, MotionEvent.ACTION_DOWN, grid.getWidth() / 3f, grid.getHeight() / 6f);
		touchAt(grid, MotionEvent.ACTION_UP, grid.getWidth() / 3f, grid.getHeight() / 6f);
		assertTrue(paging());

		touch(grid, MotionEvent.ACTION_DOWN, 0);
		assertFalse(paging());
		touch(grid, MotionEvent.ACTION_MOVE, 3);
		touch(grid, MotionEvent.ACTION_UP, 3);
		assertTrue(paging());
		assertEquals("Wrong Pattern", text(R.id.txt_wrong_pattern));
		assertNotNull(lock.findViewById(R.id.txt_wrong_pattern).getAnimation());
		// The shadow vibrator reports the length of the last vibration.
		assertEquals(500, vibrated());
		assertEquals("", grid.getPatternString());
		assertEquals(1, overlays().size());

		lock.findViewById(R.id.txt_back).performClick();
		// The back link returns the pager to page 1.
		assertEquals(1, LockScreenView.viewPager.getCurrentItem());

		LockScreenView.viewPager.setCurrentItem(0);
		draw(grid, "0125");
		assertTrue(overlays().isEmpty());
		assertTrue(lock.adapter.mediaPlayer.isPlaying());
	}

	@Test
	public void newPatternIsConfirmedThenSaved() {
		prefs.edit().putBoolean("ChangePasscode", true).commit();
		PatternView grid = showPatternPage();
		assertEquals("Select Pattern", text(R.id.txt_pattern));

		draw(grid, "036");
		assertEquals("Conform Pattern", text(R.id.txt_pattern));
		draw(grid, "012");
		assertEquals("Wrong Pattern", text(R.id.txt_wrong_pattern));
		// A mismatched confirmation leaves the stored pattern unchanged.
		assertEquals("0125", prefs.getString("Pattern", null));
		assertEquals(1, overlays().size());

		// The retry is compared with the first entry, which is kept.
		draw(grid, "036");
		assertEquals("036", prefs.getString("Pattern", null));
		assertFalse(prefs.getBoolean("ChangePasscode", true));
		assertEquals("Pattern set  Successfully", ShadowToast.getTextOfLatestToast());
		assertTrue(overlays().isEmpty());
	}

	@Test
	public void forgotPatternAsksTheSavedQuestion() {
		showPatternPage();
		View panel = lock.findViewById(R.id.rel_forgotpattern_views);
		TextView answer = (TextView) lock.findViewById(R.id.edit_enter_ans);
		lock.findViewById(R.id.txt_forgot).performClick();
		assertEquals(View.VISIBLE, panel.getVisibility());
		assertEquals("Pet name?", text(R.id.txt_selected_questions));

		answer.setText("Max");
		lock.findViewById(R.id.btn_submit).performClick();
		assertEquals(500, vibrated());
		assertEquals(View.VISIBLE, panel.getVisibility());

		lock.findViewById(R.id.btn_cancel).performClick();
		assertEquals(View.GONE, panel.getVisibility());
		assertEquals(View.VISIBLE, lock.findViewById(R.id.patternView).getVisibility());

		lock.findViewById(R.id.txt_forgot).performClick();
		answer.setText("rEX");
		lock.findViewById(R.id.btn_submit).performClick();
		assertEquals(View.GONE, panel.getVisibility());
		assertEquals("Select Pattern", text(R.id.txt_pattern));
	}

	/** A pattern set twice, with sound on, plays the chosen ring; the next lock compares with it. */
	@Test
	public void setPatternIsTheOneComparedNext() {
		prefs.edit().putBoolean("ChangePasscode", true).commit();
		// Sound_position 10 picks a ring, and setUp registered ring_10's media info so the player
		// can prepare it.
		app.getSharedPreferences(app.getPackageName(), 0).edit().putBoolean("Sound", true)
				.putInt("Sound_position", 10).commit();
		PatternView grid = showPatternPage();
		draw(grid, "246");
		draw(grid, "246");
		assertTrue(lock.adapter.mediaPlayer.isPlaying());
		assertTrue(overlays().isEmpty());

		grid = showPatternPage();
		assertEquals("Draw Pattern", text(R.id.txt_pattern));
		// The same cells in reverse give "642", a different string from "246".
		draw(grid, "642"); // order counts
		assertEquals("Wrong Pattern", text(R.id.txt_wrong_pattern));
		draw(grid, "246");
		assertTrue(overlays().isEmpty());
	}

	@Test
	public void patternViewRecordsCellsAndKeepsThemInSavedState() {
		PatternView v = new PatternView(app, null);
		v.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
		v.layout(0, 0, 300, 300);
		// From centre (50, 50) to (250, 250) the step is 40 / 2 = 20 px, so 15 points are tested;
		// the seventh is near (143, 143), inside cell 4's 40 px radius, hence "048".
		draw(v, "08"); // a fast move crosses cell 4
		assertEquals("048", v.getPatternString());
		// The MOVE back to cell 0 is ignored because cell 0 is already chosen; the moves 1 to 0
		// and 0 to 3 cross no other cell.
		draw(v, "0103"); // cell 0 revisited
		assertEquals("013", v.getPatternString());

		Parcel p = Parcel.obtain();
		// Writing to a parcel and reading back through CREATOR checks that the pattern string
		// survives serialization.
		v.onSaveInstanceState().writeToParcel(p, 0);
		p.setDataPosition(0);
		Parcelable state = PatternView.SavedState.CREATOR.createFromParcel(p);
		p.recycle();
		PatternView fresh = new PatternView(app, null);
		// Restoring parses the digits back into cells, keeping only 0 to 8 and the first
		// occurrence of each.
		fresh.onRestoreInstanceState(state);
		assertEquals("013", fresh.getPatternString());
	}
}
