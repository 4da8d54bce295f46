/*
 * Shows the row's progress bar, reset to zero, when an icon load starts, and hides it when the
 * load completes or fails, so the bar is visible only while loading. Cancelled loads keep the base
 * class's empty handling and leave the bar as it is.
 */
package evlenor.pattern.lock;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ProgressBar;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class ImageLoadStateListener extends SimpleImageLoadingListener {
	final AppListAdapter adapter;
	private final ProgressBar p;
	
	ImageLoadStateListener(AppListAdapter adapterNew,ProgressBar newBar){
		this.adapter = adapterNew;
		this.p = newBar;
	}
	
	@Override
	public void onLoadingStarted(String imageUri, View view) {
		p.setProgress(0);
		p.setVisibility(View.VISIBLE);
	}
	
	@Override
	public void onLoadingComplete(String imageUri, View view,
			Bitmap loadedImage) {
		p.setVisibility(View.GONE);
	}

	@Override
	public void onLoadingFailed(String imageUri, View view,
			FailReason failReason) {
		p.setVisibility(View.GONE);
	}
}
