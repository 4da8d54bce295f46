/*
 * One-shot Runnable that rewrites the adapter's timingText with getCurrentTime; LockPagerAdapter
 * posts it 10000 ms after building the clock page.
 */
package evlenor.pattern.lock;

class TimeUpdateTask implements Runnable {
	final LockPagerAdapter adapter;

	TimeUpdateTask(LockPagerAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void run() {

		this.adapter.timingText.setText(this.adapter.getCurrentTime());
	}
}
