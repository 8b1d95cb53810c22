/*
 * Turns on the order list's refresh spinner, then calls loadOrders; OrderListCallback turns the
 * spinner off again.
 */
package com.mi.elu.fragment;

class OrderRefreshRunnable implements Runnable {
	final MaintainOrderListFragment orderFragment;
	
	OrderRefreshRunnable(MaintainOrderListFragment orderFragment) {
        this.orderFragment = orderFragment;
    }
	
	@Override
	public void run() {
		orderFragment.refreshLayout.setRefreshing(true);
		orderFragment.loadOrders();
	}
}
