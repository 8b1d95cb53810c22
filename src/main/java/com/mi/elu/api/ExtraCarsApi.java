/*
 * Keeps the list of a user's saved cars. One call reads it with a GET keyed by "userID", and the
 * other adds a car with a POST.
 */
package com.mi.elu.api;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import com.mi.elu.http.HttpCallback;
import com.mi.elu.net.base.ApiRequester;

public class ExtraCarsApi extends ApiRequester {

	public void queryMyCars(String userId, HttpCallback callback) {
		String url = "http://203.0.113.10/eroad/userCar/queryMyCarList";
		
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("userID", userId));
		
		requestGet(url, params, callback);
	}

	/**
	 * Sends three form fields, "userID", "userCarID" and "userCar". Judging only by this code,
	 * userCar is an opaque string that the caller has already formatted.
	 */
	public void addUserCar(String userId, String userCarId, String userCar, HttpCallback callback) {
		String url = "http://203.0.113.10/eroad/userCar/addUserCar";
		
		List<NameValuePair> param = new ArrayList<NameValuePair>();
		param.add(new BasicNameValuePair("userID", userId));
		param.add(new BasicNameValuePair("userCarID", userCarId));
		param.add(new BasicNameValuePair("userCar", userCar));
		requestPost(url, param, callback);
	}

}
