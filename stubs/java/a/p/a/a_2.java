package a.p.a;

import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for androidx.viewpager.widget.PagerAdapter under the mangled name the SDK calls
 * (a.p.a.a_2): d() = getCount, h(View,Object) = isViewFromObject, g(ViewGroup,int) =
 * instantiateItem, a(ViewGroup,int,Object) = destroyItem.
 */
public abstract class a_2 {
    public abstract int d();

    public abstract boolean h(View view, Object object);

    public abstract Object g(ViewGroup container, int position);

    public abstract void a(ViewGroup container, int position, Object object);
}
