/*
 * Holds one MealOrderListFragment and, when run, turns on its swipeRefreshLayout spinner before
 * calling that fragment's loadOrders.
 */
package com.mi.elu.fragment;

/**
 * Runs on the UI thread: it shows the spinner first, then starts the order load.
 */
class MealOrderRefreshRunnable implements Runnable {

	final MealOrderListFragment fragment;

	MealOrderRefreshRunnable(MealOrderListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.swipeRefreshLayout.setRefreshing(true);
		fragment.loadOrders();
	}
}
