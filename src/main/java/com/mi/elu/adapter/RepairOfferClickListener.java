/*
 * Opens the repair offer list for the order held by its parent callback, using that callback's
 * adapter context and the order id.
 */
package com.mi.elu.adapter;

import android.view.View;

import com.mi.elu.activity.RepairOfferActivity;

class RepairOfferClickListener implements View.OnClickListener {
	final RepairOfferCountCallback parent;
	
	RepairOfferClickListener(RepairOfferCountCallback parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(View view) {
		parent.adapter.context.startActivity(RepairOfferActivity.newIntent(parent.adapter.context, parent.order.getOrderId()));
	}
}
