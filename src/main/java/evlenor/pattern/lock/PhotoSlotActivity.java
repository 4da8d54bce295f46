/*
 * Fills nine image views from stored preference strings and lets the user replace any slot's
 * picture. A gallery pick (request code 1) is copied into tempFile, decoded with downsampling by
 * loadBitmap, placed in the shared AppConfig.bitmap1, and shown by showPreviewDialog. In that
 * dialog the user positions the image and saves it through SavePhotoListener. Request code 2
 * decodes tempFile as it already is. onCreate must set contentResolver and tempFile before any
 * result comes back. Both ad views follow the activity lifecycle and are null-checked, because
 * either one may never be created.
 */
package evlenor.pattern.lock;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.thuytrinh.android.collageviews.MultiTouchListener;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Screen with nine photo slots. Slot N's image is stored as base64 text under "photoN" in "MyPref".
 * A picked image goes through tempFile and AppConfig.bitmap1, then into a preview dialog.
 */
public class PhotoSlotActivity extends Activity {

	SharedPreferences prefs;
	ImageView photoView1, photoView2, photoView3, photoView4, photoView5,
			photoView6, photoView7, photoView8, photoView9;
	private ThemeBase imageLoader = null;
	String storedPhoto, encodedPhoto, photoKey;
	Dialog previewDialog;
	private ContentResolver contentResolver;
	private File tempFile;
	private AdView bannerAd, dialogAd;
	Typeface titleFont;
	boolean pending;
	ImageView previewView;
	final int maxImageSize = 1024;

	/**
	 * Renders a view into a new ARGB_8888 bitmap. A view that has not been measured yet (height 0
	 * or less) is measured with UNSPECIFIED specs, so it takes its wanted size, and is laid out at
	 * the origin. A view that already has a size keeps its current width, height and bounds.
	 */
	public static Bitmap captureView(View view) {
		Bitmap bitmap;
		if (view.getMeasuredHeight() <= 0) {

			view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
					View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

			bitmap = Bitmap.createBitmap(view.getMeasuredWidth(),
					view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(bitmap);

			view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());

			view.draw(canvas);

		} else {
			bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(),
					Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(bitmap);
			view.layout(view.getLeft(), view.getTop(), view.getRight(),
					view.getBottom());
			view.draw(canvas);
		}
		return bitmap;

	}

	/**
	 * Decodes the file in two passes over the same URI. The first pass reads only the dimensions,
	 * and the second decodes the pixels with a power-of-two sample size. It returns null if the
	 * file cannot be opened or read, and it also passes on a null from BitmapFactory when the data
	 * is not a decodable image.
	 */
	private Bitmap loadBitmap(String path) {
		Uri uri = toFileUri(path);

		try {
			InputStream in = contentResolver.openInputStream(uri);
			final int maxSize = 1024;
			int inWidth;
			int inHeight;
			int bitMapSize = 1;
			final BitmapFactory.Options opt = new BitmapFactory.Options();

			// Bounds-only mode fills outWidth and outHeight without allocating pixel memory.
			opt.inJustDecodeBounds = true;
			BitmapFactory.decodeStream(in, null, opt);
			in.close();

			inWidth = opt.outWidth;
			inHeight = opt.outHeight;

			// Sample size

			if (inWidth > maxSize || inHeight > maxSize) {
				final int spt = Math.max(inWidth, inHeight);

				double scale = maxSize / (double) spt;
				// The exponent is log base 0.5 of the scale, rounded to the nearest integer. For
				// 3000x2000: scale 1024/3000 ≈ 0.341, ratio ≈ 1.55, rounded to 2, sample 4, giving
				// 750x500. Because of the rounding, a side of 1300 gives ratio ≈ 0.34, rounded to
				// 0, sample 1, and it stays at 1300.
				bitMapSize = (int) Math
						.pow(2,
								(int) Math.round(Math.log(scale)
										/ Math.log(0.5)));

			}

			final BitmapFactory.Options opt2 = new BitmapFactory.Options();
			opt2.inSampleSize = bitMapSize;

			in = contentResolver.openInputStream(uri);
			Bitmap bitmap = BitmapFactory.decodeStream(in, null, opt2);
			in.close();

			return bitmap;

		} catch (FileNotFoundException e) {
		} catch (IOException e) {

		}

		return null;
	}

	/**
	 * Copies in 1024-byte chunks until read returns -1. It closes neither stream, so the caller
	 * owns both.
	 */
	public static void copyStream(InputStream input, OutputStream output)
			throws IOException {

		final byte[] buffer = new byte[1024];
		int n;

		while ((n = input.read(buffer)) != -1) {
			output.write(buffer, 0, n);
		}

	}

	/**
	 * Turns a plain file path into a file URI that contentResolver.openInputStream can open.
	 */
	private Uri toFileUri(String path) {
		File file = new File(path);
		Uri uri = Uri.fromFile(file);

		return uri;
	}

	/**
	 * Request code 1 routes the picked image to case 1 of onActivityResult.
	 */
	final void pickImageFromGallery() {

		final Intent pickImageIntent = new Intent(Intent.ACTION_PICK);
		pickImageIntent.setType("image/*");
		startActivityForResult(pickImageIntent, 1);

	}

	/**
	 * Shows a full-screen dialog that taps outside it cannot dismiss. Both of its buttons get
	 * listeners built with this activity and the dialog, so those listeners can close it.
	 */
	private void showPermissionDialog() {
		final Dialog dialog = new Dialog(this,
				android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.permission_dialog);

		// Color 0 is fully transparent, so only the layout's own drawing shows.
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));

		dialog.setCanceledOnTouchOutside(false);

		final Button btnLater = (Button) dialog.findViewById(R.id.btn_later);
		final Button btnLetDothis = (Button) dialog
				.findViewById(R.id.btn_letdothis);

		btnLater.setOnClickListener(new LaterClickListener(this, dialog));

		btnLetDothis
				.setOnClickListener(new GrantClickListener(this, dialog));

		dialog.show();

	}

	/**
	 * The source bitmap is recycled unless it is returned itself, so callers must use only the
	 * returned one. For 200x100 scaled to 100x100, the factors are 0.5 and 1.0.
	 */
	public Bitmap scaleBitmap(Bitmap bitmapToScale, int newWidth, int newHeight) {
		int width = bitmapToScale.getWidth();
		int height = bitmapToScale.getHeight();

		Matrix m = new Matrix();
		m.postScale((float) newWidth / width, (float) newHeight / height);
		// Bitmap.createBitmap can hand back the source itself when no scaling is needed, and the
		// source must not be recycled in that case.
		Bitmap scaledBitmap = Bitmap.createBitmap(bitmapToScale, 0, 0, width,
				height, m, false);
		if (scaledBitmap != bitmapToScale) {
			bitmapToScale.recycle();
		}

		return scaledBitmap;

	}

	/**
	 * Shows AppConfig.bitmap1, so it must already be loaded. MultiTouchListener lets the user move
	 * and resize the image inside previewLayout before saving.
	 */
	public void showPreviewDialog() {
		previewDialog = new Dialog(this,
				android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		previewDialog.setCancelable(false);
		previewDialog.setCanceledOnTouchOutside(false);

		previewDialog.setContentView(R.layout.dialog_1);

		final RelativeLayout previewLayout = (RelativeLayout) previewDialog
				.findViewById(R.id.rel1);

		final Button captureBtn = (Button) previewDialog
				.findViewById(R.id.for_save_view);

		TextView title = (TextView) previewDialog
				.findViewById(R.id.title_screen_dialog);
		TextView hintTxt = (TextView) previewDialog
				.findViewById(R.id.txthint);

		title.setTypeface(titleFont);
		hintTxt.setTypeface(titleFont);
		captureBtn.setTypeface(titleFont);

		// Each call builds a new dialog with its own banner, so the banner from the previous
		// dialog is released before the field is replaced.
		if (dialogAd != null) {
			dialogAd.destroy();
		}
		dialogAd = (AdView) previewDialog.findViewById(R.id.banner);
		AdRequest adRequest = new AdRequest.Builder().addTestDevice(
				AdRequest.DEVICE_ID_EMULATOR).build();
		dialogAd.loadAd(adRequest);

		ImageView preview = (ImageView) previewDialog.findViewById(R.id.km2);

		preview.setOnTouchListener(new MultiTouchListener());

		preview.setImageBitmap(AppConfig.bitmap1);

		// The save listener gets previewLayout, the container that holds the image after the user
		// has moved or resized it.
		captureBtn.setOnClickListener(new SavePhotoListener(this, previewLayout));

		previewDialog.show();

	}

	@SuppressLint("NewApi")
	public boolean checkStoragePermission() {
		boolean granted = true;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
				ActivityCompat.requestPermissions(this,
						new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE },
						1);
				granted = false;
			} else {
				granted = true;
			}
		}
		return granted;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 1:
				try {
					// The picked content URI is copied into tempFile because loadBitmap works from
					// a file path, which it opens twice.
					InputStream in = getContentResolver().openInputStream(
							data.getData());
					final OutputStream output = new FileOutputStream(tempFile);
					try {
						copyStream(in, output);
					} finally {
						output.close();
						in.close();
					}

					AppConfig.bitmap1 = loadBitmap(tempFile.getPath());
					if (AppConfig.bitmap1 != null) {
						showPreviewDialog();
					} else {
						Toast.makeText(this, "Somthing wrong", Toast.LENGTH_LONG)
								.show();
					}
				} catch (Exception e) {
					Toast.makeText(this, "Somthing wrong", Toast.LENGTH_LONG)
							.show();
				}
				break;

			case 2:

				// Case 2 expects tempFile to already hold the image when the result arrives, so
				// nothing is copied.
				AppConfig.bitmap1 = loadBitmap(tempFile.getPath());
				if (AppConfig.bitmap1 != null) {
					showPreviewDialog();
				} else {
					Toast.makeText(this, "Somthing wrong", Toast.LENGTH_LONG)
							.show();
				}
				break;

			case 3:
				String path = tempFile.getPath();
				Bitmap bitmap = BitmapFactory.decodeFile(path);

				break;

			default:
				break;
			}
			super.onActivityResult(requestCode, resultCode, data);
		}

	}

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.set_photo);

		// Offline, bannerAd stays null and the lifecycle methods skip it.
		if (AppState.isNetworkAvailable(getApplicationContext())) {
			bannerAd = (AdView) findViewById(R.id.banner);
			AdRequest adRequest = new AdRequest.Builder().addTestDevice(
					AdRequest.DEVICE_ID_EMULATOR).build();
			bannerAd.loadAd(adRequest);
		}
		titleFont = Typeface.createFromAsset(getAssets(), "mypassion.otf");
		TextView title = (TextView) findViewById(R.id.title_screen);
		title.setTypeface(titleFont);

		Display display = getWindowManager().getDefaultDisplay();

		Point size = new Point();
		display.getSize(size);

		// The display size goes into shared AppConfig fields for use elsewhere.
		AppConfig.minWidth = size.x;
		AppConfig.minHeight = size.y;

		prefs = getApplicationContext().getSharedPreferences("MyPref",
				Context.MODE_PRIVATE);
		contentResolver = getContentResolver();

		// tempFile goes on external storage when it is mounted, and in the app's private files
		// directory otherwise, under the same name.
		if (Environment.MEDIA_MOUNTED.equals(Environment
				.getExternalStorageState())) {
			tempFile = new File(Environment.getExternalStorageDirectory(),
					"temp_photo.jpg");
		} else {
			tempFile = new File(getFilesDir(), "temp_photo.jpg");
		}

		imageLoader = new ThemeDefault();

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
			imageLoader = new ThemeAlternate();
		} else {
			imageLoader = new ThemeDefault();
		}

		photoView1 = (ImageView) findViewById(R.id.photo1);
		photoView2 = (ImageView) findViewById(R.id.photo2);
		photoView3 = (ImageView) findViewById(R.id.photo3);
		photoView4 = (ImageView) findViewById(R.id.photo4);
		photoView5 = (ImageView) findViewById(R.id.photo5);
		photoView6 = (ImageView) findViewById(R.id.photo6);
		photoView7 = (ImageView) findViewById(R.id.photo7);
		photoView8 = (ImageView) findViewById(R.id.photo8);
		photoView9 = (ImageView) findViewById(R.id.photo9);

		// "1" is the value for a slot that has never been set, and it is passed to decodeBitmap
		// like any stored photo.
		storedPhoto = prefs.getString("photo1", "1");
		photoView1.setImageBitmap(AppConfig.decodeBitmap(storedPhoto));

		storedPhoto = prefs.getString("photo2", "1");
		photoView2.setImageBitmap(AppConfig.decodeBitmap(storedPhoto));

		storedPhoto = prefs.getString("photo3", "1");
		photoView3.setImageBitmap(AppConfig.decodeBitmap(storedPhoto));

		storedPhoto = prefs.getString("photo4", "1");
		photoView4.setImageBitmap(AppConfig.decodeBitmap(storedPhoto));

		storedPhoto = prefs.getString("photo5", "1");
		photoView5.setImageBitmap(AppConfig.decodeBitmap(storedPhoto));

		storedPhoto = prefs.getString("photo6", "1");
		photoView6.setImageBitmap(AppConfig.decodeBitmap(storedPhoto));

		storedPhoto = prefs.getString("photo7", "1");
		photoView7.setImageBitmap(AppConfig.decodeBitmap(storedPhoto));

		storedPhoto = prefs.getString("photo8", "1");
		photoView8.setImageBitmap(AppConfig.decodeBitmap(storedPhoto));

		storedPhoto = prefs.getString("photo9", "1");
		photoView9.setImageBitmap(AppConfig.decodeBitmap(storedPhoto));

		// Each slot gets its own listener class, built with this activity.
		photoView1.setOnClickListener(new SelectPhoto1Listener(this));
		photoView2.setOnClickListener(new SelectPhoto2Listener(this));
		photoView3.setOnClickListener(new SelectPhoto3Listener(this));
		photoView4.setOnClickListener(new SelectPhoto4Listener(this));
		photoView5.setOnClickListener(new SelectPhoto5Listener(this));
		photoView6.setOnClickListener(new SelectPhoto6Listener(this));
		photoView7.setOnClickListener(new SelectPhoto7Listener(this));
		photoView8.setOnClickListener(new SelectPhoto8Listener(this));
		photoView9.setOnClickListener(new SelectPhoto9Listener(this));

	}

	@Override
	public void onDestroy() {

		if (bannerAd != null) {
			bannerAd.destroy();
		}

		if (dialogAd != null) {
			dialogAd.destroy();
		}
		super.onDestroy();
	}

	@Override
	public void onPause() {

		if (bannerAd != null) {
			bannerAd.pause();
		}

		if (dialogAd != null) {
			dialogAd.pause();
		}

		// Sets the animations for the transition away from this screen: this one fades out while
		// the next one holds.
		overridePendingTransition(R.anim.hold, android.R.anim.fade_out);
		super.onPause();
	}

	@SuppressLint("NewApi")
	@Override
	public void onRequestPermissionsResult(int requestCode,
			String permissions[], int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);

		// An interrupted request delivers empty results
		if (grantResults.length > 0
				&& grantResults[0] != PackageManager.PERMISSION_GRANTED) {
			showPermissionDialog();
		}

	}

	@Override
	public void onResume() {

		// The ads are resumed only after super.onResume, the reverse of onPause, where they are
		// paused before super.
		super.onResume();
		if (bannerAd != null) {
			bannerAd.resume();
		}

		if (dialogAd != null) {
			dialogAd.resume();
		}

	}

}
