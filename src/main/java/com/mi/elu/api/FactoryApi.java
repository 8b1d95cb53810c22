/*
 * Lists repair factories for one city, sending the id under "cityID" with GET, although the
 * endpoint path ends in queryCarFactoryByID.
 */
package com.mi.elu.api;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import com.mi.elu.http.HttpCallback;
import com.mi.elu.net.base.ApiRequester;

public class FactoryApi extends ApiRequester {

	public void queryCarFactoriesByCity(String cityId, HttpCallback callback) {
		String url = "http://203.0.113.10/eroad/factory/queryCarFactoryByID";
		
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("cityID", cityId));
		
		requestGet(url, params, callback);
	}

}
