/*
 * Reports an icon's download progress to its row's progress bar as a whole percentage.
 */
package evlenor.pattern.lock;

import android.view.View;
import android.widget.ProgressBar;

import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;

class ImageLoadProgressListener implements ImageLoadingProgressListener {
	final AppListAdapter adapter;
	private final ProgressBar p;
	
	ImageLoadProgressListener(AppListAdapter adapterNew,ProgressBar newBar){
		this.adapter = adapterNew;
		this.p = newBar;
	}
	
	@Override
	public void onProgressUpdate(String imageUri, View view, int current,
			int total) {
		// The float arithmetic avoids integer division; for example, 30 of 120 bytes gives
		// round(25.0), which is 25.
		p.setProgress(Math.round(100.0f * current / total));
	}
}
