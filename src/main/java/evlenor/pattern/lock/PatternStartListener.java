package evlenor.pattern.lock;

class PatternStartListener implements OnPatternResetListener {
	final LockPagerAdapter adapter;

	PatternStartListener(LockPagerAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void notifyReset() {
		// Disables pager swiping whenever the pattern view reports a reset.
		LockScreenView.viewPager.setPagingEnabled(false);
	}
}
