package com.mi.elu.fragment;

import android.content.DialogInterface;

import com.mi.elu.entity.MealOrder;

/**
 * Positive button of the pay dialog. It pays the order captured when the dialog was built.
 */
class PayConfirmListener2 implements DialogInterface.OnClickListener {

	final OrderListFragment3 fragment;
	final MealOrder order;

	PayConfirmListener2(OrderListFragment3 fragment, MealOrder order) {
		this.fragment = fragment;
		this.order = order;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		fragment.payOrder(order);
	}
}
