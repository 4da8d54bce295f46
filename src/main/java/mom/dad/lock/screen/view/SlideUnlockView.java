package mom.dad.lock.screen.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Slide text drawn slightly dimmed, with a bright band (the shine) that can be placed anywhere
 * across it. SlideController moves the band.
 */
public class SlideUnlockView extends TextView {

	private final Matrix shineMatrix = new Matrix();
	private LinearGradient shine;
	private int shineColor;
	private int shineWidth;
	private float progress;

	public SlideUnlockView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Places the shine: 0 puts the band just left of the text, 1 just right of it.
	 */
	void setShineProgress(float progress) {
		this.progress = progress;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int width = getWidth();
		if (width > 0) {
			int color = getCurrentTextColor();
			if (shine == null || color != shineColor || width != shineWidth) {
				// The band is a third of the view wide: dimmed text colour, white, dimmed again.
				int dim = Color.argb(Color.alpha(color) * 3 / 5, Color.red(color),
						Color.green(color), Color.blue(color));
				shine = new LinearGradient(0, 0, width / 3f, 0,
						new int[] { dim, Color.WHITE, dim },
						new float[] { 0f, 0.5f, 1f }, Shader.TileMode.CLAMP);
				shineColor = color;
				shineWidth = width;
			}
			float band = width / 3f;
			shineMatrix.setTranslate(-band + progress * (width + band), 0);
			shine.setLocalMatrix(shineMatrix);
			getPaint().setShader(shine);
		}
		super.onDraw(canvas);
	}
}
