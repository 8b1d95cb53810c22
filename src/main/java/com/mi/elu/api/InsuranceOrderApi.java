/*
 * Creates an insurance order by posting the user id together with an order description that the
 * caller has already built.
 */
package com.mi.elu.api;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import com.mi.elu.http.HttpCallback;
import com.mi.elu.net.base.ApiRequester;

public class InsuranceOrderApi extends ApiRequester {

	public void addInsuranceOrder(String userId, String content,
			HttpCallback callback) {
		String url = "http://203.0.113.10/eroad/insuranceOrder/addInsOrder";
		
		List<NameValuePair> param = new ArrayList<NameValuePair>();
		param.add(new BasicNameValuePair("userID", userId));
		// The order details are sent as one opaque "content" string, and this layer does not build
		// or check them.
		param.add(new BasicNameValuePair("content", content));
		requestPost(url, param, callback);
	}

}
