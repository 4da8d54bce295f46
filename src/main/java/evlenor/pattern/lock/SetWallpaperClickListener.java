/*
 * Renders the given layout to a bitmap and, if that works, makes it the current wallpaper. The
 * bitmap is stored as a base64 PNG under "gallarypic" with "wallpos" set to 0, the first thumbnail
 * gets the tick while the other nine are cleared, and a toast confirms before the dialog closes.
 */
package evlenor.pattern.lock;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

class SetWallpaperClickListener implements android.view.View.OnClickListener {
	final WallpaperActivity activity;
	private final Dialog dialog;
	private final RelativeLayout layout;
	
	SetWallpaperClickListener(WallpaperActivity activityNew,RelativeLayout rLayout,Dialog dialogNew)
	{
		this.activity = activityNew;
		this.layout = rLayout;
		this.dialog = dialogNew;
	}
	
	@Override
	public void onClick(View v) {
		Bitmap bitmap = WallpaperActivity.layoutToBitmap(layout);
		// "mywallpaper" is set to 83 and committed before the null check, so this value is written
		// even when rendering fails.
		activity.editor.putInt("mywallpaper",83);
		activity.editor.commit();
		
		// If the bitmap is null nothing else changes and the dialog stays open.
		if (bitmap != null) {
			AppState.currentWallpaper  = bitmap;
			// AppState.encodeBitmap compresses the image to PNG at quality 100 and logs the
			// encoded string before returning it.
			String wallpaper = AppState.encodeBitmap(AppState.currentWallpaper);
			activity.editor.putString("gallarypic",wallpaper);
			activity.editor.putInt("wallpos",0);
			activity.editor.commit();
			activity.thumbnail1.setBackgroundResource(R.drawable.tick);
			activity.thumbnail2.setBackgroundResource(R.drawable.trans);
			activity.thumbnail3.setBackgroundResource(R.drawable.trans);
			activity.thumbnail4.setBackgroundResource(R.drawable.trans);
			activity.thumbnail5.setBackgroundResource(R.drawable.trans);
			activity.thumbnail6.setBackgroundResource(R.drawable.trans);
			activity.thumbnail7.setBackgroundResource(R.drawable.trans);
			activity.thumbnail8.setBackgroundResource(R.drawable.trans);
			activity.thumbnail9.setBackgroundResource(R.drawable.trans);
			activity.thumbnail10.setBackgroundResource(R.drawable.trans);
			Toast.makeText(activity,"Change Background Successfully !!",Toast.LENGTH_LONG).show();
			dialog.dismiss();
		}
	}
}
