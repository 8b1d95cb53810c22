/*
 * Reply handler for MineFragment's order count request; both outcomes turn off the fragment's
 * pull-to-refresh spinner first.
 */
package com.mi.elu.fragment;

import com.mi.elu.R;
import com.mi.elu.http.HttpCallback;
import com.mi.elu.util.MessageUtil;

import java.io.IOException;

/**
 * Ends the pull to refresh and hands the order counts to MineFragment; a failure shows the
 * network error.
 */
class OrderCountCallback implements HttpCallback {
	final MineFragment fragment;

	OrderCountCallback(MineFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(String data) {
		// The spinner stops before parsing, so it ends even if handleOrderCount throws on the
		// body.
		fragment.refreshLayout.setRefreshing(false);
		fragment.handleOrderCount(data);
	}

	@Override
	public void onFailure(IOException exception) {
		fragment.refreshLayout.setRefreshing(false);
		MessageUtil.showToast(fragment.getActivity(), R.string.net_error);
	}
}
