/*
 * Fetches service charges for one city with a GET keyed by "cityId". The key is spelled
 * differently from "cityID" in FactoryApi, and the exact spelling must be kept.
 */
package com.mi.elu.api;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import com.mi.elu.http.HttpCallback;
import com.mi.elu.net.base.ApiRequester;

public class ServiceAmtApi extends ApiRequester {

	public void queryServiceAmtByCity(String cityId, HttpCallback callback) {
		String url = "http://203.0.113.10/eroad/serviceAmt/queryServiceAmtByCity";
		
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("cityId", cityId));
		
		requestGet(url, params, callback);
	}

}
