package core;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener base for the widgets. Every event first goes to the subclass's raw-touch method
 * onTouch(MotionEvent); a GestureDetector then turns the stream into the five gesture callbacks
 * and a long press into bindView().
 *
 * Each callback stands for the gesture whose Launcher.handleAction code its overrides send:
 * swipe left (1, next page), swipe right (2, previous page), double tap (3), swipe down (4) and
 * swipe up (5).
 */
public abstract class WidgetActionBase implements View.OnTouchListener {
    public final GestureDetector detector;
    // A fling counts as a swipe once it has moved this far (50 dp) along its main axis.
    public final float swipeDistance;

    public WidgetActionBase(Context context) {
        this.swipeDistance = 50 * context.getResources().getDisplayMetrics().density;
        this.detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                WidgetActionBase.this.onDoubleTap();
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                bindView();
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // e1 is null when the detector missed the down event.
                if (e1 == null) {
                    return false;
                }
                float dx = e2.getX() - e1.getX();
                float dy = e2.getY() - e1.getY();
                if (Math.abs(dx) > Math.abs(dy)) {
                    if (Math.abs(dx) < swipeDistance) {
                        return false;
                    }
                    if (dx < 0) {
                        onSwipeLeft();
                    } else {
                        onSwipeRight();
                    }
                } else {
                    if (Math.abs(dy) < swipeDistance) {
                        return false;
                    }
                    if (dy > 0) {
                        onSwipeDown();
                    } else {
                        onSwipeUp();
                    }
                }
                return true;
            }
        });
    }

    /** Raw touch first, then gesture detection; always consumes so the rest of the gesture arrives. */
    @Override
    public boolean onTouch(View v, MotionEvent e) {
        onTouch(e);
        detector.onTouchEvent(e);
        return true;
    }

    /** Every touch event, before gesture detection. */
    public abstract void onTouch(MotionEvent e);

    /** Long press. */
    public abstract void bindView();

    /** Double tap (code 3). */
    public abstract void onDoubleTap();

    /** Swipe right (code 2). */
    public abstract void onSwipeRight();

    /** Swipe left (code 1). */
    public abstract void onSwipeLeft();

    /** Swipe up (code 5). */
    public abstract void onSwipeUp();

    /** Swipe down (code 4). */
    public abstract void onSwipeDown();
}
