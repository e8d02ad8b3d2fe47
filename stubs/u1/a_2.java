// Stand-in for the pager library's page adapter base (not served by the registries here).
// a = destroyItem, b = getCount, c = finishUpdate, d = instantiateItem, e = isViewFromObject.
package u1;

import android.view.View;
import android.view.ViewGroup;

public abstract class a_2 {
    public abstract void a(ViewGroup container, Object object);

    public abstract int b();

    public abstract void c();

    public abstract Object d(ViewGroup container, int position);

    public abstract boolean e(View view, Object object);
}
