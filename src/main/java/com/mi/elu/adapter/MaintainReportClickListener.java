/*
 * Opens the check report screen for one maintenance order when its report link is tapped, starting
 * the activity from the adapter's context with the order id.
 */
package com.mi.elu.adapter;

import android.view.View;

import com.mi.elu.activity.CheckReportActivity;
import com.mi.elu.entity.MaintainOrder;

class MaintainReportClickListener implements View.OnClickListener {
	final MaintainOrderAdapter adapter;
	final MaintainOrder order;
	
	MaintainReportClickListener(MaintainOrderAdapter adapter, MaintainOrder order) {
		this.adapter = adapter;
		this.order = order;
	}

	@Override
	public void onClick(View view) {
		adapter.context.startActivity(CheckReportActivity.newIntent(adapter.context, order.getOrderId()));
	}
}
