/*
 * Receives a request's outcome: the body text on success, or else the IOException.
 */
package com.mi.elu.http;

import java.io.IOException;

public interface HttpCallback {

	void onSuccess(String data);

	void onFailure(IOException exception);
}
