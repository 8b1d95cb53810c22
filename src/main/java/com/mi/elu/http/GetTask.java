/*
 * AsyncTask that runs HttpUtil.httpGet off the main thread and hands the body to an HttpCallback
 * on the main thread, keeping any IOException in ex between the two steps.
 */
package com.mi.elu.http;

import android.os.AsyncTask;

import java.io.IOException;
import java.util.List;

final class GetTask extends AsyncTask<Void, Void, String> {

	final String url;

	final List param;

	final HttpCallback callback;

	private IOException ex;

	GetTask(String url, List param, HttpCallback callback) {
		this.url = url;
		this.param = param;
		this.callback = callback;
	}

	protected String fetchInBackground(Void... params) {
		String data = null;
		try {
			data = HttpUtil.httpGet(url, param);
		} catch (IOException e) {
			this.ex = e;
		}
		return data;
	}

	protected void deliverResult(String result) {
		if (null == callback) return;
		// A null result means failure; ex is null when httpGet returned null without throwing, as
		// for a non-200 status.
		if (null == result) {
			callback.onFailure(this.ex);
		} else {
			callback.onSuccess(result);
		}
	}

	@Override
	protected String doInBackground(Void... params) {
		return fetchInBackground(params);
	}

	@Override
	protected void onPostExecute(String result) {
		deliverResult(result);
	}

}
