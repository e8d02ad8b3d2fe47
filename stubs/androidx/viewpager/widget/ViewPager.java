// Stand-in for the pager library's ViewPager (not served by the registries here): shows one page
// of its adapter at a time; a horizontal fling, taken from the pages, or setCurrentItem flips it.
package androidx.viewpager.widget;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class ViewPager extends FrameLayout {
    private PagerAdapter adapter;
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

    public void setAdapter(PagerAdapter adapter) {
        if (this.adapter != null && shown != null) {
            this.adapter.destroyItem(this, shown);
        }
        this.adapter = adapter;
        shown = null;
        show(Math.min(current, Math.max(adapter.getCount() - 1, 0)));
    }

    public PagerAdapter getAdapter() {
        return adapter;
    }

    public int getCurrentItem() {
        return current;
    }

    public void setCurrentItem(int item) {
        // This stub ignores an out-of-range item, whereas the library's ViewPager clamps it to the
        // first or last page.
        if (adapter != null && item >= 0 && item < adapter.getCount() && (item != current || shown == null)) {
            show(item);
        }
    }

    /**
     * This stub keeps a single page alive and destroys it before creating the next, unlike the
     * library's ViewPager, which by default also keeps one neighbour on each side.
     */
    private void show(int item) {
        if (shown != null) {
            adapter.destroyItem(this, shown);
        }
        current = item;
        shown = adapter.getCount() > 0 ? adapter.instantiateItem(this, item) : null;
        adapter.finishUpdate();
    }
}
