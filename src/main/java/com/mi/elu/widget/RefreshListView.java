/*
 * A plain ListView subclass that adds only the constructor the layout inflater needs.
 */
package com.mi.elu.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * The list of the home tab's meals.
 */
public class RefreshListView extends ListView {

    public RefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
