package com.mi.elu.net.base;

import com.mi.elu.http.HttpCallback;
import com.mi.elu.http.HttpTasks;

import java.util.List;

/**
 * Both helpers return at once; the callback fires later on the main thread through the task's
 * onPostExecute.
 */
public class ApiRequester {
	/**
	 * The setting elu.server (a system property such as http://127.0.0.1:8080) points the given
	 * host at another server; unset, the given URLs stay.
	 */
	static String route(String url) {
		String server = System.getProperty("elu.server");
		return server == null || server.isEmpty() ? url : url.replace("http://203.0.113.10", server);
	}

	protected void requestGet (String url, List params, HttpCallback callback) {
		HttpTasks.getAsync(route(url), params, callback);
	}

	protected void requestPost(String url, List params, HttpCallback callback) {
		HttpTasks.postAsync(route(url), params, callback);
	}
}
