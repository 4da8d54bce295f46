/*
 * ViewListener for WallpaperActivity whose onViewChanged has an empty body, so view changes
 * trigger no action.
 */
package evlenor.pattern.lock;

import mom.dad.lock.screen.view.ViewListener;

class WallpaperCallback implements ViewListener {
	final WallpaperActivity activity;
	
	WallpaperCallback(WallpaperActivity activityNew){
		this.activity = activityNew;
	}

	@Override
	public void onViewChanged() {
		// Nothing to do.
	}
}
