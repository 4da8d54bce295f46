package mom.dad.lock.screen.view;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * Sweeps the shine of a SlideUnlockView from left to right, over and over. The sweep pauses while
 * the view is detached from its window and resumes when it is attached again.
 */
public class SlideController implements ValueAnimator.AnimatorUpdateListener,
		View.OnAttachStateChangeListener {

	private static final long SWEEP_MILLIS = 2000;

	private final ValueAnimator animator;
	private SlideUnlockView view;

	public SlideController() {
		animator = ValueAnimator.ofFloat(0f, 1f);
		animator.setDuration(SWEEP_MILLIS);
		animator.setRepeatCount(ValueAnimator.INFINITE);
		animator.setRepeatMode(ValueAnimator.RESTART);
		animator.setInterpolator(new LinearInterpolator());
		animator.addUpdateListener(this);
	}

	/**
	 * Starts the repeating shine on the given view.
	 */
	public void attach(SlideUnlockView view) {
		if (this.view != null) {
			this.view.removeOnAttachStateChangeListener(this);
		}
		this.view = view;
		view.addOnAttachStateChangeListener(this);
		animator.start();
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		if (view != null) {
			view.setShineProgress((Float) animation.getAnimatedValue());
		}
	}

	@Override
	public void onViewAttachedToWindow(View v) {
		if (!animator.isStarted()) {
			animator.start();
		}
	}

	@Override
	public void onViewDetachedFromWindow(View v) {
		animator.cancel();
	}
}
