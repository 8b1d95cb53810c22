/*
 * Stores detached views in SparseArrays keyed by position, one array per view type, and hands them
 * back for reuse. setViewTypeCount creates those arrays, so it must run before any get or put.
 * With a single type, the first array is used directly and the type argument is ignored.
 */
package com.mi.elu.adapter.base;

import android.annotation.SuppressLint;
import android.os.Build;
import android.util.SparseArray;
import android.view.View;

public class ViewRecycler {

    private View[] scrapViews = new View[0];
    private int[] scrapPositions = new int[0];

    private int viewTypeCount;
    private SparseArray[] recycledViewsByType;
    private SparseArray singleTypeViews;

    @SuppressWarnings("unchecked")
    static View pollView(SparseArray views, int position) {

        int count = views.size();
        if (count > 0) {
            // See if we can find scrap with matching position
            for (int i = 0; i < count; ++i) {
                int key = views.keyAt(i);
                View v = (View) views.get(key);
                if (key == position) {
                    views.remove(key);
                    return v;
                }
            }

            // Grab the last one, then
            View n = (View) views.valueAt(count - 1);
            views.remove(views.keyAt(count - 1));
            return n;
        }

        return null;
    }

    @SuppressWarnings("unchecked")
    View getRecycledView(int position, int type) {
        if (viewTypeCount == 1) {
            return pollView(singleTypeViews, position);
        } else {
            // A type outside the arrays returns null instead of throwing.
            if (type >= 0 && type < recycledViewsByType.length) {
                return pollView(recycledViewsByType[type], position);
            }
        }
        return null;
    }

    public void setViewTypeCount(int viewTypeCount) {
        if (viewTypeCount < 1) {
            throw new IllegalArgumentException("Can't have a viewTypeCount < 1");
        }

        SparseArray<View>[] recycledViews = new SparseArray[viewTypeCount];
        for (int i = 0; i < viewTypeCount; i++) {
            recycledViews[i] = new SparseArray<View>();
        }
        this.viewTypeCount = viewTypeCount;
        this.singleTypeViews = recycledViews[0];
        this.recycledViewsByType = recycledViews;
    }

    @SuppressLint("NewApi")
    @SuppressWarnings("unchecked")
    void putRecycledView(View v, int position, int type) {

        if (viewTypeCount == 1) {
            // put replaces any view already stored at the same position, so at most one view is
            // kept per position and type.
            singleTypeViews.put(position, v);
        } else {
            // type is not range-checked here, so a value outside 0 to viewTypeCount-1 throws
            // ArrayIndexOutOfBoundsException.
            recycledViewsByType[type].put(position, v);
        }

        // setAccessibilityDelegate exists from API 14, hence the version check; clearing it drops
        // any delegate set during the view's previous use.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            v.setAccessibilityDelegate(null);
        }
    }
}
