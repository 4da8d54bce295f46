package mom.dad.lock.screen.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Colour spectrum filling the view: the hue runs from left to right, the top edge is white, the
 * middle row the pure hues and the bottom edge black. Touching picks the colour under the finger
 * and marks it with a ring.
 */
public class ColorPickerView extends View {

	private static final int[] HUES = { Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN,
			Color.BLUE, Color.MAGENTA, Color.RED };

	private final Paint huePaint = new Paint();
	private final Paint shadePaint = new Paint();
	private final Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private int color = Color.WHITE;
	private float markX = -1;
	private float markY = -1;

	public ColorPickerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		markPaint.setStyle(Paint.Style.STROKE);
		markPaint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
	}

	/**
	 * @return the picked colour, white before any touch
	 */
	public int getColor() {
		return color;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		huePaint.setShader(new LinearGradient(0, 0, w, 0, HUES, null, Shader.TileMode.CLAMP));
		// White fades out over the upper half, black fades in over the lower half.
		shadePaint.setShader(new LinearGradient(0, 0, 0, h,
				new int[] { Color.WHITE, Color.TRANSPARENT, Color.BLACK },
				null, Shader.TileMode.CLAMP));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int w = getWidth();
		int h = getHeight();
		canvas.drawRect(0, 0, w, h, huePaint);
		canvas.drawRect(0, 0, w, h, shadePaint);
		if (markX >= 0) {
			// A ring that stays visible on light and dark colours.
			float radius = Math.max(6, Math.min(w, h) / 20f);
			markPaint.setColor(Color.BLACK);
			canvas.drawCircle(markX, markY, radius, markPaint);
			markPaint.setColor(Color.WHITE);
			canvas.drawCircle(markX, markY, radius - markPaint.getStrokeWidth(), markPaint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int action = event.getActionMasked();
		if (action != MotionEvent.ACTION_DOWN && action != MotionEvent.ACTION_MOVE) {
			return action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL;
		}
		int w = getWidth();
		int h = getHeight();
		if (w <= 0 || h <= 0) {
			return true;
		}
		markX = Math.max(0, Math.min(w, event.getX()));
		markY = Math.max(0, Math.min(h, event.getY()));
		color = colorAt(markX / w, markY / h);
		invalidate();
		return true;
	}

	/**
	 * The colour the spectrum shows at the given fractions of the width and height.
	 */
	private static int colorAt(float fx, float fy) {
		float[] hsv = new float[3];
		hsv[0] = (fx * 360f) % 360f;
		if (fy <= 0.5f) {
			hsv[1] = fy * 2f;
			hsv[2] = 1f;
		} else {
			hsv[1] = 1f;
			hsv[2] = (1f - fy) * 2f;
		}
		return Color.HSVToColor(hsv);
	}
}
