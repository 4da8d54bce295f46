/*
 * Lets the user set the lock wallpaper from one of nine built-in drawables or from a gallery
 * image. A built-in tap writes the drawable id to "mywallpaper" and the thumbnail index to
 * "wallpos" in MyPref, then moves the tick. thumbnail1 starts an image pick with request code 1.
 * onActivityResult decodes the result into AppState.currentWallpaper and, when that succeeds,
 * opens a fullscreen preview dialog with rotate, set and cancel buttons. markChoice is shared with
 * the other settings screens to tick one view out of an id array.
 */
package evlenor.pattern.lock;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.io.InputStream;

import mom.dad.lock.screen.view.PreviewImageView;

/**
 * Wallpaper screen. thumbnail1 picks a gallery image and previews it; thumbnail2 to thumbnail10
 * choose the built-in bg1 to bg9. "wallpos" holds the ticked thumbnail's index, 0 for the picked
 * image.
 */
public class WallpaperActivity extends Activity implements View.OnClickListener {

	SharedPreferences.Editor editor;
	ImageView thumbnail1, thumbnail2, thumbnail3, thumbnail4, thumbnail5,
			thumbnail6, thumbnail7, thumbnail8, thumbnail9, thumbnail10;
	/**
	 * For i of 1 and up, THUMBNAILS[i] pairs with BACKGROUNDS[i - 1]; index 0 is the gallery
	 * thumbnail.
	 */
	private static final int[] THUMBNAILS = { R.id.thumbnail1, R.id.thumbnail2,
			R.id.thumbnail3, R.id.thumbnail4, R.id.thumbnail5, R.id.thumbnail6,
			R.id.thumbnail7, R.id.thumbnail8, R.id.thumbnail9, R.id.thumbnail10 };
	private static final int[] BACKGROUNDS = { R.drawable.bg1, R.drawable.bg2,
			R.drawable.bg3, R.drawable.bg4, R.drawable.bg5, R.drawable.bg6,
			R.drawable.bg7, R.drawable.bg8, R.drawable.bg9 };

	public static Bitmap layoutToBitmap(RelativeLayout layout) {
		return PhotoSlotActivity.captureView(layout);
	}

	/**
	 * Gives the view at index chosen in ids the tick background and the others none.
	 */
	static void markChoice(Activity activity, int[] ids, int chosen) {
		// A chosen index outside the array ticks no view; every id must exist in the activity's
		// current layout, or findViewById returns null here.
		for (int i = 0; i < ids.length; i++) {
			activity.findViewById(ids[i]).setBackgroundResource(
					i == chosen ? R.drawable.tick : R.drawable.trans);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		overridePendingTransition(android.R.anim.fade_in, R.anim.hold);
		setContentView(R.layout.wallpaper);
		SharedPreferences prefs = getSharedPreferences("MyPref", MODE_PRIVATE);
		// Kept for the writes in onClick, each of which commits on its own.
		editor = prefs.edit();

		thumbnail1 = (ImageView) findViewById(R.id.thumbnail1);
		thumbnail2 = (ImageView) findViewById(R.id.thumbnail2);
		thumbnail3 = (ImageView) findViewById(R.id.thumbnail3);
		thumbnail4 = (ImageView) findViewById(R.id.thumbnail4);
		thumbnail5 = (ImageView) findViewById(R.id.thumbnail5);
		thumbnail6 = (ImageView) findViewById(R.id.thumbnail6);
		thumbnail7 = (ImageView) findViewById(R.id.thumbnail7);
		thumbnail8 = (ImageView) findViewById(R.id.thumbnail8);
		thumbnail9 = (ImageView) findViewById(R.id.thumbnail9);
		thumbnail10 = (ImageView) findViewById(R.id.thumbnail10);
		for (int id : THUMBNAILS) {
			findViewById(id).setOnClickListener(this);
		}
		// bg1 is the lock screen's default, so thumbnail2 is ticked until a choice is saved.
		markChoice(this, THUMBNAILS, prefs.getInt("wallpos", 1));
	}

	@Override
	public void onClick(View v) {
		// The gallery thumbnail saves nothing here; its image arrives in onActivityResult.
		if (v.getId() == R.id.thumbnail1) {
			Intent pick = new Intent(Intent.ACTION_PICK);
			pick.setType("image/*");
			startActivityForResult(pick, 1);
			return;
		}
		// Starts at 1 to skip the gallery thumbnail. For example, tapping thumbnail4 (i = 3)
		// stores bg3 and wallpos 3.
		for (int i = 1; i < THUMBNAILS.length; i++) {
			if (v.getId() == THUMBNAILS[i]) {
				editor.putInt("mywallpaper", BACKGROUNDS[i - 1]);
				editor.putInt("wallpos", i);
				// commit writes synchronously, so the choice is stored before the tick moves.
				editor.commit();
				markChoice(this, THUMBNAILS, i);
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 1 matches the pick started in onClick; a cancelled pick or missing data
		// does nothing.
		if (requestCode == 1 && resultCode == RESULT_OK && data != null) {
			try {
				InputStream in = getContentResolver().openInputStream(data.getData());
				// decodeStream returns null for data that is not a decodable image, and then no
				// preview is shown.
				AppState.currentWallpaper = BitmapFactory.decodeStream(in);
				in.close();
			} catch (Exception e) {
				// Any failure to open or read the image leaves no wallpaper, so no preview
				// appears.
				AppState.currentWallpaper = null;
			}
			if (AppState.currentWallpaper != null) {
				showPreviewDialog();
			}
		}
	}

	/**
	 * Shows AppState.currentWallpaper to be moved, rotated and set.
	 */
	private void showPreviewDialog() {
		Dialog dialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		dialog.setContentView(R.layout.wallpaper_preview);
		RelativeLayout layout = (RelativeLayout) dialog.findViewById(R.id.rel_preview);
		PreviewImageView preview = (PreviewImageView) dialog.findViewById(R.id.preview_image);
		preview.setImageBitmap(AppState.currentWallpaper);
		// PreviewImageView calls this callback after each drag step.
		preview.setViewListener(new WallpaperCallback(this));
		dialog.findViewById(R.id.btn_rotate).setOnClickListener(
				new RotateImageClickListener(this, preview));
		// The set button receives the surrounding layout and the dialog.
		dialog.findViewById(R.id.btn_set).setOnClickListener(
				new SetWallpaperClickListener(this, layout, dialog));
		dialog.findViewById(R.id.btn_cancel).setOnClickListener(
				new DismissDialogClickListener(this, dialog));
		dialog.show();
	}

	@Override
	public void onPause() {
		overridePendingTransition(R.anim.hold, android.R.anim.fade_out);
		super.onPause();
	}
}
