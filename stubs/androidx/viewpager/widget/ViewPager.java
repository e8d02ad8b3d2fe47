// Stand-in for the pager library's ViewPager (not served by the registries here): shows one page
// of its adapter at a time; a horizontal fling, taken from the pages, or setCurrentItem flips it.
package androidx.viewpager.widget;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import u1.a_2;

public class ViewPager extends FrameLayout {
    private a_2 adapter;
    private Object shown;
    private int current;
    private boolean flung;
    private final GestureDetector detector;

    public ViewPager(Context context) {
        super(context);
        final float minDistance = 50 * context.getResources().getDisplayMetrics().density;
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent down, MotionEvent up, float velocityX, float velocityY) {
                float dx = down == null ? 0 : up.getX() - down.getX();
                if (Math.abs(dx) > minDistance && Math.abs(dx) > Math.abs(up.getY() - down.getY())) {
                    flung = true;
                    setCurrentItem(current + (dx < 0 ? 1 : -1));
                }
                return flung;
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        detector.onTouchEvent(event);
        boolean took = flung;
        flung = false;
        return took;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        detector.onTouchEvent(event);
        flung = false;
        return true;
    }

    public void setAdapter(a_2 adapter) {
        if (this.adapter != null && shown != null) {
            this.adapter.a(this, shown);
        }
        this.adapter = adapter;
        shown = null;
        show(Math.min(current, Math.max(adapter.b() - 1, 0)));
    }

    public a_2 getAdapter() {
        return adapter;
    }

    public int getCurrentItem() {
        return current;
    }

    public void setCurrentItem(int item) {
        if (adapter != null && item >= 0 && item < adapter.b() && (item != current || shown == null)) {
            show(item);
        }
    }

    private void show(int item) {
        if (shown != null) {
            adapter.a(this, shown);
        }
        current = item;
        shown = adapter.b() > 0 ? adapter.d(this, item) : null;
        adapter.c();
    }
}
