/*
 * Keeps the text views of one offer row together with the adapter that made this holder, so row
 * code can reach both through one object.
 */
package com.mi.elu.adapter;

import android.widget.TextView;

/**
 * Holds the text views of one RepairOfferAdapter row.
 */
class RepairOfferViewHolder {
	final RepairOfferAdapter owner;
	TextView nameView, expendView;
	TextView totalAmtView;
	TextView cityView;
	TextView repairAmtView;
	TextView payView;
	TextView trailerAmtView;
	
	RepairOfferViewHolder(RepairOfferAdapter adapter) {
		this.owner = adapter;
	}
}
