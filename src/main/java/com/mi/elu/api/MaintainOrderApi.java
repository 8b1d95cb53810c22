/*
 * Covers maintenance orders from listing through creation to payment. All three requests carry
 * "userID", and reads use GET while creation and payment use POST.
 */
package com.mi.elu.api;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import com.mi.elu.http.HttpCallback;
import com.mi.elu.net.base.ApiRequester;

public class MaintainOrderApi extends ApiRequester {

	public void queryMaintainOrders(String userId, HttpCallback callback) {
		String url = "http://203.0.113.10/eroad/morder/queryMOrderList";
		
		List<NameValuePair> param = new ArrayList<NameValuePair>();
		param.add(new BasicNameValuePair("userID", userId));
		requestGet(url, param, callback);
	}

	/**
	 * The whole order is passed in as one prebuilt "content" string rather than as separate
	 * fields.
	 */
	public void addMaintainOrder(String userId, String content,
			HttpCallback callback) {
		String url = "http://203.0.113.10/eroad/morder/addMOrder";
		
		List<NameValuePair> param = new ArrayList<NameValuePair>();
		param.add(new BasicNameValuePair("userID", userId));
		param.add(new BasicNameValuePair("content", content));
		requestPost(url, param, callback);
	}
	
	/**
	 * Pays one existing order that is named by "orderID", so the id must come from a listing or
	 * from a creation response.
	 */
	public void payMaintainOrderAmount(String userId, String orderId, HttpCallback callback) {
		String url = "http://203.0.113.10/eroad/morder/payMaintainOrderAmt";
		
		List<NameValuePair> param = new ArrayList<NameValuePair>();
		param.add(new BasicNameValuePair("userID", userId));
		param.add(new BasicNameValuePair("orderID", orderId));
		requestPost(url, param, callback);
	}

}
