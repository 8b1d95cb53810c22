package com.mi.elu.net.base;

import com.mi.elu.http.HttpCallback;
import com.mi.elu.http.HttpTasks;

import java.util.List;

/**
 * Both helpers return at once; the callback fires later on the main thread through the task's
 * onPostExecute.
 */
public class ApiRequester {
	protected void requestGet (String url, List params, HttpCallback callback) {
		HttpTasks.getAsync(url, params, callback);
	}

	protected void requestPost(String url, List params, HttpCallback callback) {
		HttpTasks.postAsync(url, params, callback);
	}
}
