/*
 * Builds the lock screen's pages for a ViewPager. The page count is the length of the image array.
 * Position 1 becomes a themed clock page with a slide-to-unlock control. Other positions become
 * either the pattern page or a page without a pattern, depending on the passcode preference, which
 * is read from MyPref on each instantiation. The inflated views and preferences are kept in
 * package fields that the click, pattern and timer listeners read and change directly, so those
 * listeners depend on the pattern page having been built.
 */
package evlenor.pattern.lock;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Parcelable;
import android.provider.Settings;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.format.Time;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;

import mom.dad.lock.screen.view.SlideController;
import mom.dad.lock.screen.view.SlideUnlockView;

public class LockPagerAdapter extends PagerAdapter {
	/**
	 * Static, so the shake animation last loaded by SubmitAnswerListener is shared across adapter
	 * instances.
	 */
	public static Animation shakeAnimation;

	int[] pageImages;
	Context context;
	LayoutInflater inflater = null;

	final int pageCount = 4;

	Handler uiHandler;

	public LockPagerAdapter(Context mcontext, int[] images,
			LayoutInflater inflator) {
		// The no-argument Handler binds to the constructing thread's looper.
		uiHandler = new Handler();
		pageImages = images;
		context = mcontext;
		inflater = inflator;

		lastPattern = "";

		// Both fonts are loaded once per adapter from app assets; createFromAsset throws if a file
		// is missing, which fails the constructor.
		clockFont = Typeface.createFromAsset(mcontext.getAssets(),
				"c.otf");
		titleFont = Typeface.createFromAsset(mcontext.getAssets(),
				"mypassion.otf");

	}

	/**
	 * Removes the page view that instantiateItem returned as the key object.
	 */
	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView((View) object);
	}

	@Override
	public int getCount() {
		// With the two-element array that LockScreenView passes, the pager has only positions 0
		// and 1.
		return pageImages.length;
	}

	/**
	 * Chosen clock theme, expected to be 1 to 9, reloaded from AppPreferences in instantiateItem.
	 */
	private int timeThemePosition = 1;

	/**
	 * The ring number (1 to 10) chosen when an unlock plays its sound.
	 */
	int soundPosition;

	boolean passcodeEnabled = false;

	/**
	 * Returns the weekday abbreviation, a comma with no space, then the two-digit day and the
	 * month abbreviation, each formatted in the default locale.
	 */
	@SuppressLint("SimpleDateFormat")
	public String getCurrentDate() {
		Time now = new Time(Time.getCurrentTimezone());
		now.setToNow();
		SimpleDateFormat sdf;
		
		sdf = new SimpleDateFormat("dd MMM");
		String date = sdf.format(new Date());

		SimpleDateFormat dayFormat = new SimpleDateFormat("EEE"); 
		String dayOfTheWeek = dayFormat.format(new Date());
		
		// While updates are running, each call asks timeUpdater for another refresh with argument
		// 40. After stopTimeUpdates the field is null, so no request is made.
		if (timeUpdater != null) {
			timeUpdater.postRefresh(40);
		}

		return dayOfTheWeek+","+date;
	}

	/**
	 * Builds an HH:MM string from the current hour and minute. When the system TIME_12_24 setting
	 * is absent or "12", hours above 12 drop by 12, so 15:07 gives "03:07"; a "24" setting gives
	 * "15:07". Hour 0 stays "00" and hour 12 stays "12".
	 */
	@SuppressLint("NewApi")
	public String getCurrentTime() {
		Time now = new Time();
		now.setToNow();
		String currentHrs = now.hour + "";
		String currentMins = now.minute + "";
		int hours = Integer.parseInt(currentHrs);

		String timeFormat = Settings.System.getString(context.getContentResolver(),
				Settings.System.TIME_12_24);
		// A missing setting is treated the same as the 12-hour format.
		if (timeFormat == null) {
			if (12 < hours) {
				hours -= 12;
				currentHrs = Integer.toString(hours);
			}
		}
		if (timeFormat != null) {
			if (timeFormat.equalsIgnoreCase("12")) {
				if (12 < hours) {
					hours -= 12;
					currentHrs = Integer.toString(hours);
				}
			}
		}
		// Single-digit values get a leading zero, so minute 7 becomes "07".
		if (currentHrs.length() == 1) {
			currentHrs = "0" + currentHrs;
		}
		if (currentMins.length() == 1) {
			currentMins = "0" + now.minute;
		}
		String time = currentHrs + ":" + currentMins;
		if (timeUpdater != null) {
			timeUpdater.postRefresh(40);
		}

		return time;
	}

	/**
	 * Nulls the handler so getCurrentTime and getCurrentDate stop requesting refreshes.
	 * LockScreenView calls this before restarting updates and when its drawing cache is destroyed.
	 */
	public void stopTimeUpdates() {

		timeUpdater = null;
	}

	/**
	 * Installs a fresh handler, so the next formatted time or date requests refreshes again.
	 */
	public void startTimeUpdates() {

		timeUpdater = new ClockUpdateHandler(this);
	}

	/**
	 * Non-null from construction, so refreshes are requested even before any start call.
	 */
	private ClockUpdateHandler timeUpdater = new ClockUpdateHandler(this);

	TextView wrongPatternText;
	String lastPattern;
	Typeface clockFont, titleFont;

	/**
	 * Reads MyPref on every call, so a changed passcode, pattern or theme takes effect when a page
	 * is rebuilt.
	 */
	@SuppressLint("InflateParams")
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		prefs = context.getSharedPreferences(
				"MyPref", Context.MODE_PRIVATE);

		// Sets the shared AppState flag, not this adapter's passcodeEnabled field; the branch
		// below reads the AppState one.
		AppState.passcodeEnabled = prefs.getBoolean("setPasscode_Enable",false);
		
		timeThemePosition = AppPreferences.getTimeThemePosition(context);
		
		View page = null;
		// changePasscode is also set by SubmitAnswerListener after a correct answer. savedPattern
		// defaults to the literal "Pattern" when none is saved.
		changePasscode = prefs.getBoolean("ChangePasscode", false);
		savedPattern = prefs.getString("Pattern", "Pattern");
		AppState.ringtoneEnabled = AppPreferences
				.isSoundEnabled(context);
		
		if (AppState.passcodeEnabled) {

			// Position 1 is the clock and slider page; any other position here is the pattern
			// page.
			if (position == 1) {
				
				// Each theme position from 1 to 9 selects its own slideview layout.
				if(timeThemePosition==1)
				{
					page = inflater.inflate(R.layout.slideview1, null);	
				}
				else if(timeThemePosition==2)
				{
					page = inflater.inflate(R.layout.slideview2, null);	
				}
				else if(timeThemePosition==3)
				{
					page = inflater.inflate(R.layout.slideview3, null);	
				}
				else if(timeThemePosition==4)
				{
					page = inflater.inflate(R.layout.slideview4, null);	
				}
				else if(timeThemePosition==5)
				{
					page = inflater.inflate(R.layout.slideview5, null);	
				}
				else if(timeThemePosition==6)
				{
					page = inflater.inflate(R.layout.slideview6, null);	
				}
				else if(timeThemePosition==7)
				{
					page = inflater.inflate(R.layout.slideview7, null);	
				}
				else if(timeThemePosition==8)
				{
					page = inflater.inflate(R.layout.slideview8, null);	
				}
				else if(timeThemePosition==9)
				{
					page = inflater.inflate(R.layout.slideview9, null);	
				}
				// All the slideview layouts share these ids, so the rest of the setup is the same
				// for every theme.
				timingText = (TextView) page.findViewById(R.id.timing);
				dateText = (TextView) page.findViewById(R.id.dates);

				timingText.setTypeface(clockFont);
				dateText.setTypeface(clockFont);

				// Formatting the time and date also requests a refresh through timeUpdater.
				timingText.setText(getCurrentTime());
				
				dateText.setText(getCurrentDate());
				
				timingText.setTextColor(AppPreferences.getClockColor1(context));
				dateText.setTextColor(AppPreferences.getClockColor2(context));
				
				SlideUnlockView slider = (SlideUnlockView) page
						.findViewById(R.id.slideunlockscreen);
				// Concatenating with an empty string turns whatever getSlideText returns into a
				// String.
				slider.setText(""+AppPreferences.getSlideText(context));
				// Each build of this page puts a new SlideController in the shared field,
				// replacing any earlier one.
				slideController = new SlideController();
				slideController.attach(slider);

				// Posts one TimeUpdateTask to run after 10000 ms, which rewrites timingText once.
				Handler handler = new Handler();
				handler.postDelayed(new TimeUpdateTask(this), 10000);
			} else {

				// Pattern page: its views are stored in adapter fields so the forgot, submit,
				// cancel and back listeners can act on them later.
				page = inflater.inflate(R.layout.patternview, null);

				patternView = (PatternView) page
						.findViewById(R.id.patternView);
				backtxt = (TextView) page.findViewById(R.id.txt_back);
				forgottxt = (TextView) page.findViewById(R.id.txt_forgot);
				patternTitle = (TextView) page.findViewById(R.id.txt_pattern);
				checkTitle = (TextView) page
						.findViewById(R.id.txt_check_title);
				wrongPatternText = (TextView) page
						.findViewById(R.id.txt_wrong_pattern);
				forgotLayout = (RelativeLayout) page
						.findViewById(R.id.rel_forgotpattern_views);
				submitButton = (Button) page.findViewById(R.id.btn_submit);
				cancelButton = (Button) page.findViewById(R.id.btn_cancel);
				selectedQuestion = (TextView) page
						.findViewById(R.id.txt_selected_questions);
				txtanswer = (EditText) page.findViewById(R.id.edit_enter_ans);

				// The page starts with no error message.
				wrongPatternText.setText("");
				patternTitle.setTypeface(titleFont);

				// After a correct security answer changePasscode is true, and the title asks the
				// user to select a new pattern.
				if (changePasscode) {
					patternTitle.setText("Select Pattern");
				} else {
					patternTitle.setText("Draw Pattern");
				}

				// Cancel returns to the pattern grid, submit checks the answer, forgot opens the
				// question form, and back goes to the clock page.
				cancelButton.setOnClickListener(new BackToPatternListener(this));
				submitButton.setOnClickListener(new SubmitAnswerListener(this));
				forgottxt.setOnClickListener(new ForgotPatternListener(this));
				backtxt.setOnClickListener(new BackToSliderListener(this));

				// The start listener disables pager swiping. The check listener receives each
				// completed pattern.
				patternView.setOnPatternStartListener(new PatternStartListener(
						this));

				patternView.setOnPatternCheckListener(new PatternCheckListener(
						this));

			}
		} else{

			// Without a passcode the clock page is built the same way as above, and other
			// positions get the page without a pattern.
			if (position == 1) {
				
				if(timeThemePosition==1)
				{
					page = inflater.inflate(R.layout.slideview1, null);	
				}
				else if(timeThemePosition==2)
				{
					page = inflater.inflate(R.layout.slideview2, null);	
				}
				else if(timeThemePosition==3)
				{
					page = inflater.inflate(R.layout.slideview3, null);	
				}
				else if(timeThemePosition==4)
				{
					page = inflater.inflate(R.layout.slideview4, null);	
				}
				else if(timeThemePosition==5)
				{
					page = inflater.inflate(R.layout.slideview5, null);	
				}
				else if(timeThemePosition==6)
				{
					page = inflater.inflate(R.layout.slideview6, null);	
				}
				else if(timeThemePosition==7)
				{
					page = inflater.inflate(R.layout.slideview7, null);	
				}
				else if(timeThemePosition==8)
				{
					page = inflater.inflate(R.layout.slideview8, null);	
				}
				else if(timeThemePosition==9)
				{
					page = inflater.inflate(R.layout.slideview9, null);	
				}
				timingText = (TextView) page.findViewById(R.id.timing);
				dateText = (TextView) page.findViewById(R.id.dates);

				timingText.setTypeface(clockFont);
				dateText.setTypeface(clockFont);

				timingText.setText(getCurrentTime());
				
				dateText.setText(getCurrentDate());
				
				timingText.setTextColor(AppPreferences.getClockColor1(context));
				dateText.setTextColor(AppPreferences.getClockColor2(context));

				SlideUnlockView slider = (SlideUnlockView) page
						.findViewById(R.id.slideunlockscreen);
				slider.setText(""+AppPreferences.getSlideText(context));
				slideController = new SlideController();
				slideController.attach(slider);

				Handler handler = new Handler();
				handler.postDelayed(new TimeUpdateTask(this), 10000);

			}
			else {
				// No views from this layout are stored, so the pattern listeners are not attached
				// on this path.
				page = inflater.inflate(R.layout.withoutpasswordscreenlockview,
						null);
			}

		}
		
		((ViewPager) container).addView(page, 0);

		// The view itself is the key object, which isViewFromObject compares by identity.
		return page;
	}

	/**
	 * Set on each instantiateItem call; SubmitAnswerListener and ForgotPatternListener read
	 * Security_Ans and Security_Que from it.
	 */
	SharedPreferences prefs;

	String defaultPin = "1234";
	String savedPattern;
	Boolean changePasscode;
	MediaPlayer mediaPlayer;
	private TextView backtxt;
	private TextView forgottxt;

	TextView patternTitle;
	TextView checkTitle;
	TextView timingText, dateText;
	private Button submitButton;
	RelativeLayout forgotLayout;
	TextView selectedQuestion;
	EditText txtanswer;

	PatternView patternView;
	private Button cancelButton;
	SlideController slideController;

	String pendingAnswer;

	/**
	 * This works because instantiateItem returns the page view as its own key.
	 */
	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == ((View) object);
	}

	/**
	 * Returning null means the pager keeps no adapter state across saves.
	 */
	@Override
	public Parcelable saveState() {
		return null;
	}

}
