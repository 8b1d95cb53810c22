/*
 * Asks for the fittings that match one car by sending its carId as a POST form parameter, and
 * delivers the response to the callback.
 */
package com.mi.elu.api;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import com.mi.elu.http.HttpCallback;
import com.mi.elu.net.base.ApiRequester;

public class CarFiltersApi extends ApiRequester {

	public void queryFittingsByCar(String carId, HttpCallback callback) {
		String url = "http://203.0.113.10/eroad/fitting/queryAllFittingByCar";
		
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("carId", carId));
		
		requestPost(url, params, callback);
	}

}
