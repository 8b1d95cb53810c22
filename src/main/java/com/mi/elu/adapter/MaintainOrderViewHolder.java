/*
 * Caches the six text views of a maintenance order row, plus its owning adapter.
 */
package com.mi.elu.adapter;

import android.widget.TextView;

class MaintainOrderViewHolder {
	final MaintainOrderAdapter owner;
	TextView serialNoView;
	TextView createTimeView;
	TextView typeView;
	TextView priceView;
	TextView statusView;
	TextView checkReportView;
	
	MaintainOrderViewHolder(MaintainOrderAdapter adapter) {
		this.owner = adapter;
	}
}
