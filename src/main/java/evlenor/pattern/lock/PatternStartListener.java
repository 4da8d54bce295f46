package evlenor.pattern.lock;

class PatternStartListener implements OnPatternStartListener {
	final LockPagerAdapter adapter;

	PatternStartListener(LockPagerAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void notifyStart() {
		// Disables pager swiping while a pattern is drawn.
		LockScreenView.viewPager.setPagingEnabled(false);
	}
}
