// Stand-in for the pager library's ViewPager (not served by the registries here): shows one page
// of its adapter at a time; the program flips pages with setCurrentItem.
package androidx.viewpager.widget;

import android.content.Context;
import android.widget.FrameLayout;

import u1.a_2;

public class ViewPager extends FrameLayout {
    private a_2 adapter;
    private Object shown;
    private int current;

    public ViewPager(Context context) {
        super(context);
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
