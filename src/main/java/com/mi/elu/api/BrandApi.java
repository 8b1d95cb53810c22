/*
 * Looks up vehicle catalogue data at three levels that callers can chain: every brand, then the
 * car names for one brand, then the car types for one car name. Each method adds its endpoint name
 * to the shared baseUrl and sends one form parameter, or none, through the inherited request
 * methods.
 */
package com.mi.elu.api;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import com.mi.elu.http.HttpCallback;
import com.mi.elu.net.base.ApiRequester;

public class BrandApi extends ApiRequester {

	/**
	 * Shared prefix for all three endpoints, for example baseUrl plus "queryAllBrand".
	 */
	private static String baseUrl = "http://203.0.113.10/eroad/brand/";
	
	public void queryAllBrands(HttpCallback callback) {
		String url = baseUrl + "queryAllBrand";
		
		requestGet(url, null, callback);
	}

	public void queryCarNames(String brand, HttpCallback callback) {
		String url = baseUrl + "queryCarName";
		
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("carBrand", brand));
		
		requestPost(url, params, callback);
	}

	public void queryCarTypes(String carName, HttpCallback callback) {
		String url = baseUrl + "queryCarType";
		
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("carName", carName));
		
		requestPost(url, params, callback);
	}
}
