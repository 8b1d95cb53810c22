/*
 * Reads inspection reports with GET requests. One method lists a user's reports under the key
 * "userID", and the other fetches one report under the key "orderID".
 */
package com.mi.elu.api;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import com.mi.elu.http.HttpCallback;
import com.mi.elu.net.base.ApiRequester;

public class CheckReportApi extends ApiRequester {

	public void queryCheckReportList(String userId, HttpCallback callback) {
		String url = "http://203.0.113.10/eroad/checkReport/queryCheckReportList";
		
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("userID", userId));
		
		requestGet(url, params, callback);
	}
	
	/**
	 * The report is keyed by order id, so the caller must already hold an order from one of the
	 * order lists.
	 */
	public void queryCheckReport(String orderId, HttpCallback callback) {
		String url = "http://203.0.113.10/eroad/checkReport/queryCheckReport";
		
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("orderID", orderId));
		
		requestGet(url, params, callback);
	}
}
