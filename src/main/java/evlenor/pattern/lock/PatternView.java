package evlenor.pattern.lock;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

import java.util.ArrayList;

/**
 * A 3x3 grid of photos: cell k (0 to 8, row by row) shows photo slot k + 1, that is
 * AppConfig.bitmap2 to AppConfig.bitmap10. The user draws a pattern through the cells; the
 * pattern is written as the cell digits in order, for example "0148".
 */
public class PatternView extends View {

	private static final float HIT_FRACTION = 0.4f;
	private static final float PHOTO_FRACTION = 0.8f;

	private final ArrayList<Integer> cells = new ArrayList<Integer>();
	private final Paint photoPaint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);
	private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF cellRect = new RectF();
	private final Path path = new Path();
	private OnPatternStartListener startListener;
	private OnPatternCheckListener checkListener;
	private boolean drawing;
	private float touchX;
	private float touchY;

	public PatternView(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = getResources().getDisplayMetrics().density;
		ringPaint.setStyle(Paint.Style.STROKE);
		ringPaint.setStrokeWidth(3 * density);
		ringPaint.setColor(Color.WHITE);
		linePaint.setColor(Color.argb(170, 255, 255, 255));
		linePaint.setStyle(Paint.Style.STROKE);
		linePaint.setStrokeWidth(6 * density);
		linePaint.setStrokeCap(Paint.Cap.ROUND);
		linePaint.setStrokeJoin(Paint.Join.ROUND);
	}

	/**
	 * Sets the listener told when the first cell of a new pattern is chosen.
	 */
	public void setOnPatternStartListener(OnPatternStartListener listener) {
		this.startListener = listener;
	}

	/**
	 * Sets the listener told when a pattern is finished.
	 */
	public void setOnPatternCheckListener(OnPatternCheckListener listener) {
		this.checkListener = listener;
	}

	/**
	 * @return the chosen cells in order as digits 0 to 8, empty when nothing is drawn
	 */
	public String getPatternString() {
		StringBuilder sb = new StringBuilder();
		for (Integer cell : cells) {
			sb.append(cell.intValue());
		}
		return sb.toString();
	}

	/**
	 * Empties the pattern and redraws the grid.
	 */
	public void clearPattern() {
		cells.clear();
		drawing = false;
		invalidate();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float x = event.getX();
		float y = event.getY();
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			ViewParent parent = getParent();
			if (parent != null) {
				parent.requestDisallowInterceptTouchEvent(true);
			}
			clearPattern();
			drawing = true;
			touchX = x;
			touchY = y;
			addCellAt(x, y);
			invalidate();
			return true;
		case MotionEvent.ACTION_MOVE:
			if (!drawing) {
				return true;
			}
			addCellsAlong(touchX, touchY, x, y);
			touchX = x;
			touchY = y;
			invalidate();
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (!drawing) {
				return true;
			}
			drawing = false;
			invalidate();
			if (!cells.isEmpty() && checkListener != null) {
				checkListener.onPatternChecked();
			}
			return true;
		default:
			return super.onTouchEvent(event);
		}
	}

	/**
	 * Adds every cell crossed by the segment from (x0, y0) to (x1, y1), in the order crossed, so
	 * a fast move does not skip a cell.
	 */
	private void addCellsAlong(float x0, float y0, float x1, float y1) {
		float step = Math.max(1f, hitRadius() / 2f);
		float dx = x1 - x0;
		float dy = y1 - y0;
		int steps = (int) Math.ceil(Math.sqrt(dx * dx + dy * dy) / step);
		for (int i = 1; i <= steps; i++) {
			addCellAt(x0 + dx * i / steps, y0 + dy * i / steps);
		}
		addCellAt(x1, y1);
	}

	/**
	 * Adds the cell whose centre is near (x, y), unless there is none or it is already chosen.
	 * The reset listener is told when this is the first cell of the pattern.
	 */
	private void addCellAt(float x, float y) {
		float radius = hitRadius();
		if (radius <= 0) {
			return;
		}
		int col = (int) (x / cellWidth());
		int row = (int) (y / cellHeight());
		if (x < 0 || y < 0 || col > 2 || row > 2) {
			return;
		}
		float cx = centerX(col);
		float cy = centerY(row);
		int cell = row * 3 + col;
		if ((x - cx) * (x - cx) + (y - cy) * (y - cy) <= radius * radius
				&& !cells.contains(cell)) {
			cells.add(cell);
			if (cells.size() == 1 && startListener != null) {
				startListener.notifyStart();
			}
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float cw = cellWidth();
		float ch = cellHeight();
		float half = Math.min(cw, ch) * PHOTO_FRACTION / 2f;
		for (int cell = 0; cell < 9; cell++) {
			float cx = centerX(cell % 3);
			float cy = centerY(cell / 3);
			cellRect.set(cx - half, cy - half, cx + half, cy + half);
			Bitmap photo = photo(cell);
			if (photo != null && !photo.isRecycled()) {
				canvas.drawBitmap(photo, null, cellRect, photoPaint);
			}
			if (cells.contains(cell)) {
				canvas.drawRect(cellRect, ringPaint);
			}
		}
		if (cells.isEmpty()) {
			return;
		}
		path.reset();
		for (int i = 0; i < cells.size(); i++) {
			int cell = cells.get(i);
			float cx = centerX(cell % 3);
			float cy = centerY(cell / 3);
			if (i == 0) {
				path.moveTo(cx, cy);
			} else {
				path.lineTo(cx, cy);
			}
		}
		if (drawing) {
			path.lineTo(touchX, touchY);
		}
		canvas.drawPath(path, linePaint);
	}

	private static Bitmap photo(int cell) {
		switch (cell) {
		case 0: return AppConfig.bitmap2;
		case 1: return AppConfig.bitmap3;
		case 2: return AppConfig.bitmap4;
		case 3: return AppConfig.bitmap5;
		case 4: return AppConfig.bitmap6;
		case 5: return AppConfig.bitmap7;
		case 6: return AppConfig.bitmap8;
		case 7: return AppConfig.bitmap9;
		default: return AppConfig.bitmap10;
		}
	}

	private float cellWidth() {
		return getWidth() / 3f;
	}

	private float cellHeight() {
		return getHeight() / 3f;
	}

	private float centerX(int col) {
		return (col + 0.5f) * cellWidth();
	}

	private float centerY(int row) {
		return (row + 0.5f) * cellHeight();
	}

	private float hitRadius() {
		return Math.min(cellWidth(), cellHeight()) * HIT_FRACTION;
	}

	@Override
	protected Parcelable onSaveInstanceState() {
		return new SavedState(super.onSaveInstanceState(), getPatternString());
	}

	@Override
	protected void onRestoreInstanceState(Parcelable state) {
		if (!(state instanceof SavedState)) {
			super.onRestoreInstanceState(state);
			return;
		}
		SavedState saved = (SavedState) state;
		super.onRestoreInstanceState(saved.getSuperState());
		cells.clear();
		String pattern = saved.pattern == null ? "" : saved.pattern;
		for (int i = 0; i < pattern.length(); i++) {
			int cell = pattern.charAt(i) - '0';
			if (cell >= 0 && cell <= 8 && !cells.contains(cell)) {
				cells.add(cell);
			}
		}
		invalidate();
	}

	/**
	 * The view state plus the drawn pattern string.
	 */
	public static class SavedState extends View.BaseSavedState {

		public static final Parcelable.Creator<SavedState> CREATOR = new SavedStateCreator();

		final String pattern;

		SavedState(Parcelable superState, String pattern) {
			super(superState);
			this.pattern = pattern;
		}

		SavedState(Parcel in) {
			super(in);
			this.pattern = in.readString();
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			super.writeToParcel(dest, flags);
			dest.writeString(pattern);
		}
	}
}
