/*
 * Callback for the meal order query sent by MealOrderListFragment.loadOrders. It stops the
 * fragment's package-private swipeRefreshLayout directly; on success it passes the body to
 * handleOrderList, which handles a null body itself.
 */
package com.mi.elu.fragment;

import com.mi.elu.R;
import com.mi.elu.http.HttpCallback;
import com.mi.elu.util.MessageUtil;

import java.io.IOException;

/**
 * Both outcomes stop the spinner before anything else. A network failure shows net_error and keeps
 * the current list.
 */
class MealOrderListCallback implements HttpCallback {

	final MealOrderListFragment fragment;

	MealOrderListCallback(MealOrderListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onFailure(IOException e) {
		fragment.swipeRefreshLayout.setRefreshing(false);
		MessageUtil.showToast(fragment.getActivity(), R.string.net_error);
	}

	@Override
	public void onSuccess(String body) {
		fragment.swipeRefreshLayout.setRefreshing(false);
		fragment.handleOrderList(body);
	}
}
