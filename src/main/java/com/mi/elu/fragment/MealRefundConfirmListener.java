/*
 * Keeps the fragment and order fixed at construction, so a tap forwards exactly that order to
 * requestRefund; the button index is not checked.
 */
package com.mi.elu.fragment;

import android.content.DialogInterface;

import com.mi.elu.entity.MealOrder;

/**
 * Positive button of the cancel dialog. It requests a refund for the order captured when the
 * dialog was built.
 */
class MealRefundConfirmListener implements DialogInterface.OnClickListener {

	final MealOrderListFragment fragment;

	final MealOrder order;

	MealRefundConfirmListener(MealOrderListFragment fragment, MealOrder order) {
		this.fragment = fragment;
		this.order = order;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		fragment.requestRefund(order);
	}
}
