package mom.dad.lock.screen.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import java.util.Random;

import evlenor.pattern.lock.AppState;
import evlenor.pattern.lock.LockScreenView;
import evlenor.pattern.lock.R;

/**
 * Items (snowflakes, raindrops, hearts or leaves, after LockScreenView.themeIndex) falling down
 * the view. Items that leave the bottom come back at the top. The items are kept in
 * AppState.items.
 */
public class SnowView extends View {

	private static final int ITEM_COUNT = 25;
	private static final long FRAME_MILLIS = 30;

	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Runnable frame = new FrameTask();
	private final Random random = new Random();
	private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
	private final RectF dest = new RectF();
	private boolean running;
	private Bitmap image;
	private int imageRes;

	public SnowView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Starts the fall; frames follow every 30 ms until stop().
	 */
	public void start() {
		running = true;
		handler.removeCallbacks(frame);
		handler.post(frame);
	}

	/**
	 * Halts the fall, leaving the items where they are.
	 */
	public void stop() {
		running = false;
		handler.removeCallbacks(frame);
	}

	/**
	 * Lays the items out afresh for the view's size. Zero sizes stand for the current size.
	 */
	@Override
	public void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		fillItems(w > 0 ? w : getWidth(), h > 0 ? h : getHeight());
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		for (Object o : AppState.items) {
			Item item = (Item) o;
			if (item.image == null) {
				continue;
			}
			dest.set(item.x, item.y, item.x + item.size, item.y + itemHeight(item));
			canvas.drawBitmap(item.image, null, dest, paint);
		}
	}

	/**
	 * Moves every item one frame down, wrapping those below the bottom back above the top.
	 */
	private void step() {
		int w = Math.max(1, getWidth());
		int h = Math.max(1, getHeight());
		if (AppState.items.isEmpty()) {
			fillItems(w, h);
		}
		for (Object o : AppState.items) {
			Item item = (Item) o;
			item.y += item.speed;
			item.x += item.drift;
			if (item.y > h) {
				item.y = -itemHeight(item);
				item.x = random.nextInt(w);
			}
			if (item.x > w) {
				item.x = -item.size;
			} else if (item.x < -item.size) {
				item.x = w;
			}
		}
		postInvalidate();
	}

	/**
	 * Replaces AppState.items with new items spread over a w by h area.
	 */
	@SuppressWarnings("unchecked")
	private void fillItems(int w, int h) {
		w = Math.max(1, w);
		h = Math.max(1, h);
		Bitmap bitmap = themeImage();
		float density = getResources().getDisplayMetrics().density;
		AppState.items.clear();
		for (int i = 0; i < ITEM_COUNT; i++) {
			Item item = new Item();
			item.image = bitmap;
			item.size = (12 + random.nextInt(20)) * density;
			item.x = random.nextInt(w);
			item.y = random.nextInt(h);
			item.speed = (1 + random.nextFloat() * 3) * density;
			item.drift = (random.nextFloat() - 0.5f) * density;
			AppState.items.add(item);
		}
	}

	/**
	 * The picture for the current theme, decoded once per theme.
	 */
	private Bitmap themeImage() {
		int res;
		switch (LockScreenView.themeIndex) {
		case 1:
			res = R.drawable.raindrop;
			break;
		case 2:
			res = R.drawable.heart;
			break;
		case 3:
			res = R.drawable.leaf;
			break;
		default:
			res = R.drawable.snowflake;
			break;
		}
		if (image == null || res != imageRes) {
			image = BitmapFactory.decodeResource(getResources(), res);
			imageRes = res;
		}
		return image;
	}

	private static float itemHeight(Item item) {
		if (item.image == null || item.image.getWidth() == 0) {
			return item.size;
		}
		return item.size * item.image.getHeight() / item.image.getWidth();
	}

	/** Runs one frame and schedules the next while running. */
	private class FrameTask implements Runnable {
		@Override
		public void run() {
			if (!running) {
				return;
			}
			step();
			handler.postDelayed(this, FRAME_MILLIS);
		}
	}

	/** One falling picture: position, width, fall speed and sideways drift per frame. */
	static class Item {
		Bitmap image;
		float x;
		float y;
		float size;
		float speed;
		float drift;
	}
}
