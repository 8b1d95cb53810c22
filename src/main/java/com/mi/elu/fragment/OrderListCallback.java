/*
 * Handles the maintenance-order list response. In both outcomes it first turns off refreshLayout's
 * spinner; a network failure then shows the net_error toast, and a success passes the body to
 * showOrders.
 */
package com.mi.elu.fragment;

import com.mi.elu.R;
import com.mi.elu.http.HttpCallback;
import com.mi.elu.util.MessageUtil;

import java.io.IOException;

class OrderListCallback implements HttpCallback {

	final MaintainOrderListFragment orderFragment;
    
    OrderListCallback(MaintainOrderListFragment orderFragment) {
        this.orderFragment = orderFragment;
    }
    
	@Override
	public void onFailure(IOException e) {
		orderFragment.refreshLayout.setRefreshing(false);
		MessageUtil.showToast(orderFragment.getActivity(), R.string.net_error);
	}
	
	@Override
	public void onSuccess(String content) {
		orderFragment.refreshLayout.setRefreshing(false);
		orderFragment.showOrders(content);
	}

}
