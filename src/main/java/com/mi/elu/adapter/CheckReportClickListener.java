/*
 * Opens the check report screen for one repair order when its row's report link is tapped,
 * starting the activity from the adapter's context with the order id.
 */
package com.mi.elu.adapter;

import android.view.View;

import com.mi.elu.activity.CheckReportActivity;
import com.mi.elu.entity.RepairOrder;

class CheckReportClickListener implements View.OnClickListener {
	final RepairOrderAdapter adapter;
	final RepairOrder order;
	
	CheckReportClickListener(RepairOrderAdapter adapter, RepairOrder order) {
		this.adapter = adapter;
		this.order = order;
	}

	@Override
	public void onClick(View view) {
		adapter.context.startActivity(CheckReportActivity.newIntent(adapter.context, order.getOrderId()));
	}
}
