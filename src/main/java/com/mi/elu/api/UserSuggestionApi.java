/*
 * Submits a user's suggestion text keyed by "userID" and "content".
 */
package com.mi.elu.api;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import com.mi.elu.http.HttpCallback;
import com.mi.elu.net.base.ApiRequester;

public class UserSuggestionApi extends ApiRequester {

	public void addUserSuggestion(String userId, String content,
			HttpCallback callback) {
		String url = "http://203.0.113.10/eroad/userSugg/addUserSugg";
		
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("userID", userId));
		params.add(new BasicNameValuePair("content", content));
		
		// The suggestion is sent with requestGet, even though it adds data, so the content goes
		// through the same path as the query calls.
		requestGet(url, params, callback);
	}
}
