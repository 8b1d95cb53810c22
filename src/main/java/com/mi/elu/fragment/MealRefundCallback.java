/*
 * Reply handler for a MealOrderListFragment's refund request: a network failure shows the
 * net_error toast, and a received body goes to handleCancelResult.
 */
package com.mi.elu.fragment;

import com.mi.elu.R;
import com.mi.elu.http.HttpCallback;
import com.mi.elu.util.MessageUtil;

import java.io.IOException;

/**
 * Dismisses the loading dialog on every outcome, because requestRefund made it non-cancelable.
 */
class MealRefundCallback implements HttpCallback {

	final MealOrderListFragment fragment;

	MealRefundCallback(MealOrderListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onFailure(IOException e) {
		fragment.loadingDialog.dismiss();
		MessageUtil.showToast(fragment.getActivity(), R.string.net_error);
	}

	@Override
	public void onSuccess(String body) {
		// Dismissed before the body is handled, so the dialog is gone whatever handleCancelResult
		// then does with it.
		fragment.loadingDialog.dismiss();
		fragment.handleCancelResult(body);
	}
}
