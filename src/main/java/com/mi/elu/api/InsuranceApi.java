/*
 * Fetches every insurance company with a GET that has no parameters.
 */
package com.mi.elu.api;

import com.mi.elu.http.HttpCallback;
import com.mi.elu.net.base.ApiRequester;

public class InsuranceApi extends ApiRequester {

	public void queryInsuranceCompanies(HttpCallback callback) {
		String url = "http://203.0.113.10/eroad/insurance/queryInsuranceCom";
		
		requestGet(url, null, callback);
	}
	
}
