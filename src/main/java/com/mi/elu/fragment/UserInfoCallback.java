/*
 * Reply handler for MineFragment's user info request: both outcomes stop the pull spinner.
 */
package com.mi.elu.fragment;

import com.mi.elu.http.HttpCallback;

import java.io.IOException;

/**
 * Ends the pull to refresh and hands the user's info to MineFragment.
 */
class UserInfoCallback implements HttpCallback {
	final MineFragment fragment;

	UserInfoCallback(MineFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(String data) {
		fragment.refreshLayout.setRefreshing(false);
		fragment.handleUserInfo(data);
	}

	@Override
	public void onFailure(IOException exception) {
		// A failure shows no message; the spinner is the only thing reset.
		fragment.refreshLayout.setRefreshing(false);
	}
}
