// Stand-in for the collageviews library's MultiTouchListener: one finger drags the view,
// two fingers resize it.
package com.thuytrinh.android.collageviews;

import android.view.MotionEvent;
import android.view.View;

public class MultiTouchListener implements View.OnTouchListener {
    private static final float MIN_SCALE = 0.3f;
    private static final float MAX_SCALE = 5f;

    private int activePointerId = MotionEvent.INVALID_POINTER_ID;
    private float lastRawX, lastRawY;
    private float startDistance;
    private float startScale = 1f;
    private boolean scaling;

    public MultiTouchListener() {}

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                activePointerId = event.getPointerId(0);
                lastRawX = event.getRawX();
                lastRawY = event.getRawY();
                scaling = false;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                if (event.getPointerCount() >= 2) {
                    startDistance = distance(event);
                    startScale = view.getScaleX();
                    scaling = startDistance > 0f;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (scaling && event.getPointerCount() >= 2) {
                    float scale = startScale * distance(event) / startDistance;
                    scale = Math.max(MIN_SCALE, Math.min(MAX_SCALE, scale));
                    view.setScaleX(scale);
                    view.setScaleY(scale);
                } else if (!scaling && event.findPointerIndex(activePointerId) == 0) {
                    // Raw (screen) coordinates: unaffected by the view's own translation and scale.
                    float x = event.getRawX();
                    float y = event.getRawY();
                    view.setTranslationX(view.getTranslationX() + x - lastRawX);
                    view.setTranslationY(view.getTranslationY() + y - lastRawY);
                    lastRawX = x;
                    lastRawY = y;
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // Resizing ends when a finger lifts; dragging waits for a fresh touch.
                scaling = false;
                activePointerId = MotionEvent.INVALID_POINTER_ID;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                scaling = false;
                activePointerId = MotionEvent.INVALID_POINTER_ID;
                break;
            default:
                break;
        }
        return true;
    }

    private static float distance(MotionEvent event) {
        float dx = event.getX(0) - event.getX(1);
        float dy = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(dx * dx + dy * dy);
    }
}
