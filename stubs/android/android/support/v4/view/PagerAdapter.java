// Stand-in for the support library's PagerAdapter: the ViewGroup variants hand on to the View
// variants, as the library's do.
package android.support.v4.view;

import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

/**
 * Unlike the library's adapter, this one has no notifyDataSetChanged, data-set observers,
 * setPrimaryItem or getPageTitle.
 */
public abstract class PagerAdapter {
    public static final int POSITION_UNCHANGED = -1;

    public abstract int getCount();

    public abstract boolean isViewFromObject(View view, Object object);

    public Object instantiateItem(ViewGroup container, int position) {
        return instantiateItem((View) container, position);
    }

    public Object instantiateItem(View container, int position) {
        throw new UnsupportedOperationException("instantiateItem is not overridden");
    }

    public void destroyItem(ViewGroup container, int position, Object object) {
        destroyItem((View) container, position, object);
    }

    public void destroyItem(View container, int position, Object object) {
        throw new UnsupportedOperationException("destroyItem is not overridden");
    }

    public void startUpdate(ViewGroup container) {
        startUpdate((View) container);
    }

    public void startUpdate(View container) {
    }

    public void finishUpdate(ViewGroup container) {
        finishUpdate((View) container);
    }

    public void finishUpdate(View container) {
    }

    public int getItemPosition(Object object) {
        return POSITION_UNCHANGED;
    }

    public Parcelable saveState() {
        return null;
    }

    public void restoreState(Parcelable state, ClassLoader loader) {
    }
}
