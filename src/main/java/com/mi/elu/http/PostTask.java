/*
 * AsyncTask that runs HttpUtil.httpPost off the main thread and passes the body to an HttpCallback
 * on the main thread, carrying any IOException in ex from the background step to delivery.
 */
package com.mi.elu.http;

import android.os.AsyncTask;

import java.io.IOException;
import java.util.List;

final class PostTask extends AsyncTask<Void, Void, String> {

	final String url;

	final List param;

	final HttpCallback callback;

	private IOException ex;
	
	PostTask(String url, List param, HttpCallback callback) {
		this.url = url;
		this.param = param;
		this.callback = callback;
	}
	
	protected String fetchInBackground(Void... params) {
		String data = null;
        
		try {
			data = HttpUtil.httpPost(url, param);
		} catch (IOException e) {
			this.ex = e;
		}
        
		return data;
	}

	protected void deliverResult(String result) {
		// With no callback the result is dropped, and a null body goes to onFailure with ex, which
		// is null for a non-200 reply.
		if (null == callback) return;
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
