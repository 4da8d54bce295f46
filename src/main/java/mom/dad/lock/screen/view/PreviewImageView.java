package mom.dad.lock.screen.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * Image preview that the user can drag with one finger. The view is moved by its translation, so
 * the image keeps its scale type and is drawn at the new place inside its parent.
 */
public class PreviewImageView extends ImageView {

	private ViewListener listener;
	private float lastX;
	private float lastY;

	public PreviewImageView(Context context) {
		super(context);
	}

	public PreviewImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Sets the listener told after each move.
	 */
	public void setViewListener(ViewListener listener) {
		this.listener = listener;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Raw coordinates do not shift when the view itself moves under the finger.
		float x = event.getRawX();
		float y = event.getRawY();
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			lastX = x;
			lastY = y;
			return true;
		case MotionEvent.ACTION_MOVE:
			setTranslationX(getTranslationX() + x - lastX);
			setTranslationY(getTranslationY() + y - lastY);
			lastX = x;
			lastY = y;
			if (listener != null) {
				listener.onViewChanged();
			}
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			return true;
		default:
			return super.onTouchEvent(event);
		}
	}
}
