/*
 * Binds one order to one MealOrderListFragment, so the dialog button forwards exactly that order
 * to payOrder; the dialog and button index are ignored.
 */
package com.mi.elu.fragment;

import android.content.DialogInterface;

import com.mi.elu.entity.MealOrder;

/**
 * Positive button of the pay dialog. It pays the order captured when the dialog was built.
 */
class MealPayConfirmListener implements DialogInterface.OnClickListener {

	final MealOrderListFragment fragment;
	final MealOrder order;

	MealPayConfirmListener(MealOrderListFragment fragment, MealOrder order) {
		this.fragment = fragment;
		this.order = order;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		fragment.payOrder(order);
	}
}
