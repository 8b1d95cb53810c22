package com.mi.elu.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches one meal row's image and text views.
 */
class MealViewHolder {
	final MealAdapter owner;
	ImageView pictureView;
	TextView titleView;
	TextView addressView;
	TextView priceView;
	TextView distanceView;

	MealViewHolder(MealAdapter adapter) {
		this.owner = adapter;
	}
}
