/*
 * Returns the pager to page 1, the clock and slider page, and clears the shared slideEnabled flag,
 * ignoring any exception.
 */
package evlenor.pattern.lock;

import android.view.View;

class BackToSliderListener implements View.OnClickListener {
	final LockPagerAdapter adapter;

	BackToSliderListener(LockPagerAdapter inner) {
		this.adapter = inner;
	}

	@Override
	public void onClick(View view) {
		try {
			LockScreenView.viewPager.setCurrentItem(1);

			LockScreenView.slideEnabled = false;

		} catch (Exception e) {
		}
	}
}
