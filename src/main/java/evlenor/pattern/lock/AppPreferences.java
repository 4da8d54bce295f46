package evlenor.pattern.lock;

import android.content.Context;
import android.graphics.Color;
import android.preference.PreferenceActivity;

/**
 * Static accessors for settings in the SharedPreferences file named after the package. Each write
 * is committed synchronously.
 */
public class AppPreferences {

    /* Member variables */
    private static String soundKey = "Sound";
    private static String soundPositionKey = "Sound_position";
    private static String timeThemePosKey = "TimeThemepos";
    /**
     * This string is both the preference key and the default text that getSlideText returns.
     */
    private static String slideTextKey = ">> Slide To Unlock";
    private static String background1Key = "background1";
    private static String vibrateKey = "vibrate";
    private static String clockColor1Key = "clockcolor1";
    private static String clockColor2Key = "clockcolor2";
    private static String clockSizeKey = "clocksize";
    private static String clockKey = "clock";
    private static String photoKey = "Photo";

    private static String lockEnabledKey = "LockEnnabe";

    /**
     * Gets whether Sound is enabled or not
     * @param context App context
     * @return True if Sound is enabled.
     */
    public static Boolean isSoundEnabled(Context context){
        // Defaults to false when the value was never set.
        return context.getSharedPreferences(context.getPackageName(), PreferenceActivity.MODE_PRIVATE).getBoolean(soundKey, false);
    }

    /**
     * Sets the selected Sound position
     * @param context App context
     * @param pos Sound position selected.
     */
    public static void setSoundPosition(Context context, int pos){
        // commit writes on the calling thread and blocks until the write finishes.
        context.getSharedPreferences(context.getPackageName(), PreferenceActivity.MODE_PRIVATE).edit().putInt(soundPositionKey, pos).commit();
    }

    /**
     * Sets whether Sound is enabled or not
     * @param context App context
     * @param soundEnabled True if Sound is enabled.
     */
    public static void setSoundEnabled(Context context, Boolean soundEnabled){
        context.getSharedPreferences(context.getPackageName(), PreferenceActivity.MODE_PRIVATE).edit().putBoolean(soundKey, soundEnabled).commit();
    }

    /**
     * Sets Slide Text
     * @param context App context
     * @param text Slide Text
     */
    public static void setSlideText(Context context, String text){
        context.getSharedPreferences(context.getPackageName(), PreferenceActivity.MODE_PRIVATE).edit().putString(slideTextKey, text).commit();
    }

    /**
     * Gets whether Vibrate is enabled or not
     * @param context App context
     * @return True if Vibrate is enabled.
     */
    public static Boolean isVibrateEnabled(Context context){
        // Defaults to false when the value was never set.
        return context.getSharedPreferences(context.getPackageName(), PreferenceActivity.MODE_PRIVATE).getBoolean(vibrateKey, false);
    }

    /**
     * Sets App's time Text theme Position
     * @param context App Context
     * @param themePosition time Text theme Position
     */
    public static void setTimeThemePosition(Context context, int themePosition){
        context.getSharedPreferences(context.getPackageName(), PreferenceActivity.MODE_PRIVATE).edit().putInt(timeThemePosKey, themePosition).commit();
    }

    /**
     * Gets App's Background theme Position
     * @param context App Context
     * @return Background theme position
     */
    public static int getBackgroundIndex(Context context){
        // Defaults to background index 0.
        return context.getSharedPreferences(context.getPackageName(), PreferenceActivity.MODE_PRIVATE).getInt(background1Key, 0);
    }

    /**
     * Sets App's Background theme Position
     * @param context App Context
     * @param index Background theme position
     */
    public static void setBackgroundIndex(Context context, int index){
        context.getSharedPreferences(context.getPackageName(), PreferenceActivity.MODE_PRIVATE).edit().putInt(background1Key, index).commit();
    }

    /**
     * Sets App's Time Text Color
     * @param context App Context
     * @param color Time Text Color
     */
    public static void setClockColor1(Context context, int color){
        context.getSharedPreferences(context.getPackageName(), PreferenceActivity.MODE_PRIVATE).edit().putInt(clockColor1Key, color).commit();
    }

    /**
     * Gets Sound position
     * @param context App Context
     * @return Sound position
     */
    public static int getSoundPosition(Context context){
        // Defaults to 1, which selects ring_01 on unlock.
        return context.getSharedPreferences(context.getPackageName(), PreferenceActivity.MODE_PRIVATE).getInt(soundPositionKey, 1);
    }

    /**
     * Sets App's Time Text Color
     * @param context App Context
     * @param color Time Text Color
     */
    public static void setClockColor2(Context context, int color){
        context.getSharedPreferences(context.getPackageName(), PreferenceActivity.MODE_PRIVATE).edit().putInt(clockColor2Key, color).commit();
    }

    /**
     * Gets App's Time Text Theme Position
     * @param context App Context
     * @return time Text theme position
     */
    public static int getTimeThemePosition(Context context){
        // Defaults to theme position 1.
        return context.getSharedPreferences(context.getPackageName(), PreferenceActivity.MODE_PRIVATE).getInt(timeThemePosKey, 1);
    }

    /**
     * Gets Slide Text
     * @param context App Context
     * @return Slide Text
     */
    public static String getSlideText(Context context){
        // When nothing is stored, the key itself, ">> Slide To Unlock", is returned as the text.
        return context.getSharedPreferences(context.getPackageName(), PreferenceActivity.MODE_PRIVATE).getString(slideTextKey, slideTextKey);
    }

    /**
     * Gets App's Time Text Color
     * @param context App Context
     * @return Time Text Color
     */
    public static int getClockColor1(Context context){
        // Defaults to Color.WHITE.
        return context.getSharedPreferences(context.getPackageName(), PreferenceActivity.MODE_PRIVATE).getInt(clockColor1Key, Color.WHITE);
    }

    /**
     * Gets App's Time Text Color
     * @param context App Context
     * @return Time Text Color
     */
    public static int getClockColor2(Context context){
        // Defaults to Color.WHITE.
        return context.getSharedPreferences(context.getPackageName(), PreferenceActivity.MODE_PRIVATE).getInt(clockColor2Key, Color.WHITE);
    }

}
