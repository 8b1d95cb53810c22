/*
 * Reads repair-order offers with GET requests: every offer for a user, and the offer count for one
 * order of that user.
 */
package com.mi.elu.api;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import com.mi.elu.http.HttpCallback;
import com.mi.elu.net.base.ApiRequester;

public class RepairOfferRequest extends ApiRequester {

	public void queryRepairOrderOffers(String userId, HttpCallback callback) {
		String url = "http://203.0.113.10/eroad/repairOrderOffer/queryRepairOrderOfferList";
		
		List<NameValuePair> param = new ArrayList<NameValuePair>();
		param.add(new BasicNameValuePair("userID", userId));
		requestGet(url, param, callback);
	}
	
	/**
	 * Sends both "userID" and "orderID", so the count is scoped to one user's order.
	 */
	public void queryRepairOrderOfferCount(String userId, String orderId, HttpCallback callback) {
		String url = "http://203.0.113.10/eroad/repairOrderOffer/queryRepairOrderOfferCount";
		
		List<NameValuePair> param = new ArrayList<NameValuePair>();
		param.add(new BasicNameValuePair("userID", userId));
		param.add(new BasicNameValuePair("orderID", orderId));
		requestGet(url, param, callback);
	}

}
