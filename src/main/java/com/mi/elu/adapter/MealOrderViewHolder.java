/*
 * Caches the four TextViews of one meal order row, so a reused row needs no further findViewById
 * lookups.
 */
package com.mi.elu.adapter;

import android.widget.TextView;

class MealOrderViewHolder {

    final MealOrderAdapter adapter;

    MealOrderViewHolder(MealOrderAdapter adapter) {
        this.adapter = adapter;
    }

    TextView orderSeriNo;

    TextView createTime;

    TextView price;

    TextView status;
}
