package evlenor.pattern.lock;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Base64;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

/**
 * This class provides application-wide access to the
 * application state (defaults).
 */

/*
 *  App State list
 *  
 *  1. -> AppState.firstRun
 *  2. -> AppState.wallpaperBitmap1 ... AppState.wallpaperBitmap15
 *  3. -> AppState.storeUrl1, AppState.storeUrl2, AppState.storeUrl3, AppState.storeUrl4
 *  4. -> AppState.moreAppsStoreUrl
 *  5. -> AppState.extraText1, AppState.extraText2, AppState.extraText3, AppState.extraText4, AppState.extraText5
 *  6. -> AppState.packageName
 *  7. -> AppState.currentWallpaper
 *  
 */

public class AppState extends Application {
	// Package Name :
	public static String packageName = "evlenor.threedlwp.hk";

	// Support WallPaper Bitmaps Lists :
	public static Bitmap wallpaperBitmap1 = null;
	public static Bitmap wallpaperBitmap2 = null;
	public static Bitmap wallpaperBitmap3 = null;
	public static Bitmap wallpaperBitmap4 = null;
	public static Bitmap wallpaperBitmap5 = null;
	public static Bitmap wallpaperBitmap6 = null;
	public static Bitmap wallpaperBitmap7 = null;
	public static Bitmap wallpaperBitmap8 = null;
	public static Bitmap wallpaperBitmap9 = null;
	public static Bitmap wallpaperBitmap10 = null;
	public static Bitmap wallpaperBitmap11 = null;
	public static Bitmap wallpaperBitmap12 = null;
	public static Bitmap wallpaperBitmap13 = null;
	public static Bitmap wallpaperBitmap14 = null;
	public static Bitmap wallpaperBitmap15 = null;

	// First Run Check :
	public static boolean firstRun = true;

	// Store Urls :
	public static String storeUrl1 = "https://play.google.com/store/apps/details?id=";
	public static String storeUrl2 = "https://play.google.com/store/apps/details?id=";
	public static String storeUrl3 = "https://play.google.com/store/apps/details?id=";
	public static String storeUrl4 = "https://play.google.com/store/apps/details?id=";

	// More Apps List URL :
	public static String moreAppsStoreUrl = "https://play.google.com/store/apps/details?id=m";

	public static String extraText1 = "";
	public static String extraText2 = "";
	public static String extraText3 = "";
	public static String extraText4 = "";
	public static String extraText5 = "";

	// Current Wall Paper :
	public static Bitmap currentWallpaper = null;

	// Options :
	public static Boolean option1 = false;

	public static Boolean ringtoneEnabled = false;
	public static Boolean vibrateEnabled = false;
	public static Boolean passcodeEnabled = false;

	public static Boolean option2= false;
	public static Boolean option3= false;
	
	//Application Lits :
	public static ArrayList items=new ArrayList();

	/**
	 * Decodes a base64 string into a bitmap image.
	 * 
	 * @return Returns a bitmap image decoded from the specified string
	 */
	public static Bitmap decodeBitmap(String base64data) {
		byte[] decodedByte = Base64.decode(base64data, 0);
		Bitmap bitmap = BitmapFactory
				.decodeByteArray(decodedByte, 0, decodedByte.length);
		return bitmap;
	}

	/**
	 * Encodes a bitmap image to a base64 string.
	 * 
	 * @return Returns a base64 string encoded from a bitmap image
	 */
	public static String encodeBitmap(Bitmap bitmap) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
		byte[] b = baos.toByteArray();
		String encodedImage = Base64.encodeToString(b, 0);
		Log.d("Image Log:", encodedImage);
		return encodedImage;
	}

	/**
	 * Check if network is available.
	 */
	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager connectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager
				.getActiveNetworkInfo();
		return activeNetworkInfo != null
				&& activeNetworkInfo.isConnectedOrConnecting();
	}
}
