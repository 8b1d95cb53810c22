/*
 * Asks for the full banner list with a GET that has no parameters, and hands the response to the
 * caller's callback.
 */
package com.mi.elu.api;

import com.mi.elu.http.HttpCallback;
import com.mi.elu.net.base.ApiRequester;

public class BannerApi extends ApiRequester {

	public void queryAllBanners(HttpCallback callback) {
		String url = "http://203.0.113.10/eroad/banner/queryAllBanner";
		
		requestGet(url, null, callback);
	}

}
