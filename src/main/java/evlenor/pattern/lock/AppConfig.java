package evlenor.pattern.lock;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

/**
 * This class provides application-wide access to the application context,
 * application config (defaults), application state.
 */
public class AppConfig extends Application {
	
	//Exit Ad & Extra Ad :
	
	public static String moreAppsUrl = "market://search?q=pub:Sample+Apps+Studio";
	public static String exitAdUrl = 
		"http://ads-server.example/network/api/getNetWork.php?Account_Id=8&Account_Type=exit";
	public static String tickAdUrl = 
			"http://ads-server.example/network/api/getNetWork.php?Account_Id=8&Account_Type=ticktostart";
	public static String extraAdUrl = 
			"http://ads-server.example/network/api/getNetWork.php?Account_Id=8&Account_Type=extra";
	
  // Default Icon Path :
	public static String defaultIconUrl = "";
  public static String marketDetailsUrl = "market://details?id=";
  
  // Default Prefix :
  public static String marketDetailsPrefix = "market://details?id=";
	
	// Different Constants :
	public static Bitmap bitmap1;
	public static Bitmap bitmap2;
	public static Bitmap bitmap3;
	public static Bitmap bitmap4;
	public static Bitmap bitmap5;
	public static Bitmap bitmap6;
	public static Bitmap bitmap7;
	public static Bitmap bitmap8;
	public static Bitmap bitmap9;
	public static Bitmap bitmap10;
	public static int iconSize;
	public static int cellSize;

	// Applications Links Array :
	public static ArrayList links = new ArrayList();
	
	
	public static int minWidth = 100;

	public static int minHeight = 100;
	
	// Package Lists :
	public static String butterflyPackage="evlenor.butterflylwp.hk";
	public static String parisPackage="evlenor.parislwp.hk";
	public static String naturePackage="evlenor.naturelwp.hk";
	public static String springPackage="evlenor.springlwp.hk";
	public static String threeDPackage="evlenor.threedlwp.hk";
	public static String waterfallPackage="evlenor.waterfalllwp.hk";
	public static String carPackage="evlenor.carlwp.hk";
	public static String heartPackage="evlenor.heartlwp.hk";
	public static String bikePackage= "evlenor.bikelwp.hk";
	
	// Global List Boolean Flags :
	
	// * Ads Flag
	// * Icons Flag
	
	public static boolean adsEnabled = true;
	public static boolean iconsEnabled = true;
	
	
	/**
	 * Decodes a base64 string into a bitmap image.
	 * 
	 * @return Returns a bitmap image decoded from the specified string, or null on failure
	 */
	public static Bitmap decodeBitmap(String base64data) {
		try {
			byte[] decodedByte = Base64.decode(base64data, 0);
			Bitmap bitmap = BitmapFactory.decodeByteArray(decodedByte, 0,
					decodedByte.length);
			return bitmap;
		} catch (Exception e) {
			return null;
		}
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
		return encodedImage;
	}

	
	// Check Connection Availability :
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
