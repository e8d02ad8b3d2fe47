// Stand-in for the pager library's page adapter base (not served by the registries here), with
// the five methods LauncherPageAdapter overrides.
package androidx.viewpager.widget;

import android.view.View;
import android.view.ViewGroup;

public abstract class PagerAdapter {
    public abstract void destroyItem(ViewGroup container, Object object);

    public abstract int getCount();

    public abstract void finishUpdate();

    public abstract Object instantiateItem(ViewGroup container, int position);

    public abstract boolean isViewFromObject(View view, Object object);
}
