package com.mi.elu.http;

import java.util.List;

/**
 * Call these from the main thread, as AsyncTask.execute requires. On API 11 and later, tasks run
 * one after another, so a slow request delays later ones.
 */
public class HttpTasks {

	/**
	 * Do a HTTP GET in background thread
	 */
	public static void getAsync(String url, List param, HttpCallback callback) {
		GetTask task = new GetTask(url, param, callback);
		task.execute();
	}

	/**
	 * Do a HTTP POST in background thread
	 */
	public static void postAsync(String url, List param, HttpCallback callback) {
		PostTask task = new PostTask(url, param, callback);
		task.execute();
	}

}
