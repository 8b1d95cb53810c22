/*
 * PagerAdapter that reuses page views. destroyItem removes a page from the container and stores it
 * in a ViewRecycler by type and position. instantiateItem offers a stored view, if there is one,
 * to the subclass's createView as convertView. Each page view is also its own key object, so
 * isViewFromObject compares identity.
 */
package com.mi.elu.adapter.base;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

public abstract class RecyclingPagerAdapter extends PagerAdapter {

    private final ViewRecycler recycler;

    public RecyclingPagerAdapter() {
        this(new ViewRecycler());
    }

    RecyclingPagerAdapter(ViewRecycler viewRecycler) {
        recycler = viewRecycler;
        // getViewTypeCount is called from the constructor, before subclass fields are initialized,
        // so an override must not depend on instance state.
        recycler.setViewTypeCount(getViewTypeCount());
    }

    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public int getViewType(int position) {
        return 0;
    }


    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        final int viewType = getViewType(position);
        final View convertView;
        // A view type of -1 opts a position out of recycling: no stored view is offered, and
        // destroyItem does not store the page.
        if (viewType != -1) {
            convertView = recycler.getRecycledView(position, viewType);
        } else {
            convertView = null;
        }
        View view = createView(position, convertView, container);
        container.addView(view);
        return view;
    }


    public abstract View createView(int position, View convertView, ViewGroup container);

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        container.removeView(view);

        int viewType = getViewType(position);
        if (viewType != -1) {
            recycler.putRecycledView(view, position, viewType);
        }
    }

}
