/*
 * Covers repair orders: listing them by user, creating one from a RepairOrder object, and paying
 * with a content string. Listing uses GET and the two writes use POST.
 */
package com.mi.elu.api;

import com.mi.elu.entity.RepairOrder;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import com.mi.elu.http.HttpCallback;
import com.mi.elu.net.base.ApiRequester;
import com.mi.elu.util.JsonUtil;

public class OrderApi extends ApiRequester {

	public void queryRepairOrders(String userId, HttpCallback callback) {
		String url = "http://203.0.113.10/eroad/rorder/queryROrderList";
		
		List<NameValuePair> param = new ArrayList<NameValuePair>();
		param.add(new BasicNameValuePair("userID", userId));
		requestGet(url, param, callback);
	}

	/**
	 * Unlike the other order APIs, it takes a typed RepairOrder and turns it into the "content"
	 * string itself.
	 */
	public void addRepairOrder(String userId, RepairOrder repairOrder,
			HttpCallback callback) {
		String url = "http://203.0.113.10/eroad/rorder/addROrder";
		
		List<NameValuePair> param = new ArrayList<NameValuePair>();
		param.add(new BasicNameValuePair("userID", userId));
		// JsonUtil.toJson turns the entity into a JSON string, so the server receives the same
		// "content" form field as the other order endpoints.
		param.add(new BasicNameValuePair("content", JsonUtil.toJson(repairOrder)));
		requestPost(url, param, callback);
	}
	
	/**
	 * Payment takes "content" as a raw string rather than an order id, unlike the maintenance and
	 * meal payment calls.
	 */
	public void payRepairOrderAmount(String userId, String content, HttpCallback callback) {
		String url = "http://203.0.113.10/eroad/rorder/payRepairOrderAmt";
		
		List<NameValuePair> param = new ArrayList<NameValuePair>();
		param.add(new BasicNameValuePair("userID", userId));
		param.add(new BasicNameValuePair("content", content));
		requestPost(url, param, callback);
	}

}
