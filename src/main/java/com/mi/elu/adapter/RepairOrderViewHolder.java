/*
 * Caches the six text views of a repair order row, plus its owning adapter. The count callback
 * checks the tag on statusView.
 */
package com.mi.elu.adapter;

import android.widget.TextView;

class RepairOrderViewHolder {
	final RepairOrderAdapter owner;
	TextView serialNoView;
	TextView createTimeView;
	TextView damagePriceView;
	TextView offerPriceView;
	TextView statusView;
	TextView checkReportView;
	
	RepairOrderViewHolder(RepairOrderAdapter adapter) {
		this.owner = adapter;
	}
}
