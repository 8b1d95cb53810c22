/*
 * Handles meal orders with the same list, create and pay pattern as maintenance orders, but under
 * the "torder" endpoints. Reads use GET, and writes use POST with "userID".
 */
package com.mi.elu.api;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import com.mi.elu.http.HttpCallback;
import com.mi.elu.net.base.ApiRequester;

public class MealOrderApi extends ApiRequester {

	public void queryMealOrders(String userId, HttpCallback callback) {
		String url = "http://203.0.113.10/eroad/torder/queryTOrderList";

		List<NameValuePair> param = new ArrayList<NameValuePair>();
		param.add(new BasicNameValuePair("userID", userId));
		requestGet(url, param, callback);
	}

	/**
	 * Like the maintenance version, it sends the order as one caller-built "content" string.
	 */
	public void addMealOrder(String userId, String content,
			HttpCallback callback) {
		String url = "http://203.0.113.10/eroad/torder/addTOrder";

		List<NameValuePair> param = new ArrayList<NameValuePair>();
		param.add(new BasicNameValuePair("userID", userId));
		param.add(new BasicNameValuePair("content", content));
		requestPost(url, param, callback);
	}

	/**
	 * Pays a single order named by "orderID"; the amount is not sent from here.
	 */
	public void payMealOrderAmount(String userId, String orderId,
			HttpCallback callback) {
		String url = "http://203.0.113.10/eroad/torder/payMealOrderAmt";

		List<NameValuePair> param = new ArrayList<NameValuePair>();
		param.add(new BasicNameValuePair("userID", userId));
		param.add(new BasicNameValuePair("orderID", orderId));
		requestPost(url, param, callback);
	}

}
