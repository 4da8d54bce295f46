/*
 * Rotates AppState.currentWallpaper 90 degrees clockwise by drawing it into a new bitmap through a
 * rotation matrix, stores the result back in AppState and shows it in the preview. Any exception,
 * for example when there is no current wallpaper, leaves both unchanged.
 */
package evlenor.pattern.lock;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.view.View;

import mom.dad.lock.screen.view.PreviewImageView;

class RotateImageClickListener implements android.view.View.OnClickListener {
	final WallpaperActivity activity;
	
	private final PreviewImageView imageView;
	
	RotateImageClickListener(WallpaperActivity activityNew, PreviewImageView imageView)
	{
		this.activity = activityNew;
		this.imageView = imageView;
	}
	
	@Override
	public void onClick(View v) {
		try {
			Matrix matrix = new Matrix();
			matrix.postRotate(90);

			// Width and height swap, so a 720x1280 image becomes 1280x720; the filter flag smooths
			// the rotated pixels.
			AppState.currentWallpaper = Bitmap
					.createBitmap(AppState.currentWallpaper, 0, 0,
							AppState.currentWallpaper.getWidth(),
							AppState.currentWallpaper.getHeight(),
							matrix, true);
			imageView.setImageBitmap(AppState.currentWallpaper);
		} catch (Exception e) {
		}
	}
}
