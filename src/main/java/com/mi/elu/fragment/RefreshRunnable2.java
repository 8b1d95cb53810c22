package com.mi.elu.fragment;

/**
 * Runs on the UI thread: it shows the spinner first, then starts the order load.
 */
class RefreshRunnable2 implements Runnable {

	final OrderListFragment3 fragment;

	RefreshRunnable2(OrderListFragment3 fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.swipeRefreshLayout.setRefreshing(true);
		fragment.loadOrders();
	}
}
