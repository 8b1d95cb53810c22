/*
 * Fetches every message in a user's message box with a GET keyed by "userID".
 */
package com.mi.elu.api;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import com.mi.elu.http.HttpCallback;
import com.mi.elu.net.base.ApiRequester;

public class MessageApi extends ApiRequester {

	public void queryMessages(String userId, HttpCallback callback) {
		String url = "http://203.0.113.10/eroad/messageBox/queryAllMessage";
		
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("userID", userId));
		
		requestGet(url, params, callback);
	}

}
