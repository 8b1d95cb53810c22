package com.mi.elu.fragment;

import android.content.DialogInterface;

import com.mi.elu.entity.MealOrder;

/**
 * Positive button of the cancel dialog. It requests a refund for the order captured when the
 * dialog was built.
 */
class CancelConfirmListener2 implements DialogInterface.OnClickListener {

	final OrderListFragment3 fragment;

	final MealOrder order;

	CancelConfirmListener2(OrderListFragment3 fragment, MealOrder order) {
		this.fragment = fragment;
		this.order = order;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		fragment.requestRefund(order);
	}
}
