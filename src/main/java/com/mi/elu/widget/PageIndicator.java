/*
 * Builds one dot view per page and colours them by position; setTotalCount rebuilds the row and
 * selects page 0, and setCurrentItem repaints every dot with a new oval drawable.
 */
package com.mi.elu.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A row of dots, one a page; the current page's dot is filled.
 */
public class PageIndicator extends LinearLayout {

    public PageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    public void setTotalCount(int count) {
        removeAllViews();
        // Dots are 8 dp square with half a dot of margin on each side: at density 2 that is 16 px
        // dots with 8 px margins.
        int size = (int) (8 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            LayoutParams params = new LayoutParams(size, size);
            params.setMargins(size / 2, 0, size / 2, 0);
            addView(dot, params);
        }
        setCurrentItem(0);
    }

    /** Positions past the count wrap around, as an endless pager's do. */
    public void setCurrentItem(int position) {
        // With no dots the loop doesn't run, so the modulo by zero is never reached.
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            // position % count maps position 5 of 3 pages to dot 2; a negative position matches no
            // dot, so none is filled.
            shape.setColor(i == position % count ? Color.rgb(0xFF, 0x88, 0x00) : Color.LTGRAY);
            getChildAt(i).setBackground(shape);
            getChildAt(i).setSelected(i == position % count);
        }
    }
}
