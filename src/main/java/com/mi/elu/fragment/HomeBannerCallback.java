/*
 * Passes a successful banner response body to HomeFragment.showBanners; a network failure is
 * dropped with no message and no retry.
 */
package com.mi.elu.fragment;

import com.mi.elu.http.HttpCallback;

import java.io.IOException;

class HomeBannerCallback implements HttpCallback {
	final HomeFragment homeFragment;
	
	HomeBannerCallback(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

	@Override
	public void onFailure(IOException e) {
	}

	@Override
	public void onSuccess(String content) {
		homeFragment.showBanners(content);
	}

}
