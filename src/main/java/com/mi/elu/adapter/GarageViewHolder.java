/*
 * Caches a garage row's check mark and car name views, plus its owning adapter.
 */
package com.mi.elu.adapter;

import android.widget.CheckedTextView;
import android.widget.TextView;

class GarageViewHolder {
	final GarageAdapter owner;
	CheckedTextView checkBox;
	TextView nameView;
	
	GarageViewHolder(GarageAdapter adapter) {
		this.owner = adapter;
	}
}
