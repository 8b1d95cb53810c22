package com.mi.elu.adapter;

import android.widget.TextView;

/**
 * Holds the text views of one RepairOfferAdapter row.
 */
class DetailViewHolder {
	final RepairOfferAdapter owner;
	TextView nameView, infoView;
	TextView descView;
	TextView priceView;
	TextView timeView;
	TextView remarkView;
	TextView statusView;
	
	DetailViewHolder(RepairOfferAdapter adapter) {
		this.owner = adapter;
	}
}
