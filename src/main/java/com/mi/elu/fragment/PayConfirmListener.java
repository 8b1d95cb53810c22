/*
 * Dialog listener that calls payOrder with the order captured at construction. It ignores the
 * dialog and button arguments, so it acts on whatever button it is attached to.
 */
package com.mi.elu.fragment;

import android.content.DialogInterface;

import com.mi.elu.entity.MaintainOrder;

class PayConfirmListener implements android.content.DialogInterface.OnClickListener {

    final MaintainOrderListFragment orderFragment;
    final MaintainOrder order;
    
    PayConfirmListener(MaintainOrderListFragment orderFragment, MaintainOrder order) {
        this.orderFragment = orderFragment;
        this.order = order;
    }
    
	@Override
	public void onClick(DialogInterface dialog, int which) {
		orderFragment.payOrder(order);
	}

}
