/*
 * Ends a payment request: in both outcomes the fragment's progressDialog is dismissed first. A
 * network failure then shows the net_error toast, and a received body goes to handlePayResult.
 */
package com.mi.elu.fragment;

import com.mi.elu.R;
import com.mi.elu.http.HttpCallback;
import com.mi.elu.util.MessageUtil;

import java.io.IOException;

class PayResultCallback implements HttpCallback {

	final MaintainOrderListFragment orderFragment;
    
    PayResultCallback(MaintainOrderListFragment orderFragment) {
        this.orderFragment = orderFragment;
    }

	@Override
	public void onFailure(IOException e) {
	    orderFragment.progressDialog.dismiss();
        MessageUtil.showToast(orderFragment.getActivity(), R.string.net_error);
	}

	@Override
	public void onSuccess(String content) {
        orderFragment.progressDialog.dismiss();
        orderFragment.handlePayResult(content);
	}

}
