/*
 * Blocking HTTP helpers built on Apache HttpClient: httpGet appends the params as an encoded query
 * string via appendParams, and httpPost sends them as a UTF-8 form body. Each call builds a new
 * client and shuts its connection manager down afterwards. Both return the body only for status
 * 200 and null otherwise, and network errors propagate as IOException.
 */
package com.mi.elu.http;

import android.util.Log;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.params.CoreProtocolPNames;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

public class HttpUtil {

	public static String httpGet(String url, List params) throws IOException {
		String data = null;
        HttpClient httpClient = new DefaultHttpClient();
        // The connect and read timeouts are 30000 ms, a quarter of httpPost's 120000 ms.
        httpClient.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, 30000);
        httpClient.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, 30000);
        httpClient.getParams().setParameter(CoreProtocolPNames.HTTP_CONTENT_CHARSET, HTTP.UTF_8);
       
        StringBuilder sb = new StringBuilder(url);
        appendParams(sb, params);
        Log.e("HttpUtilX", "url>>>>>>>>>>>" + sb.toString());

        HttpGet request = new HttpGet(sb.toString());
        HttpResponse response;
        HttpEntity entity = null;
        try {
            response = httpClient.execute(request);
            // Any status other than 200 leaves entity null, so data stays null and the caller gets
            // the same null as for an empty reply.
            if (response.getStatusLine().getStatusCode() == 200) {
                entity = response.getEntity();
            }
            if (null != entity) {
                data = EntityUtils.toString(entity);
            }
        } finally {
            // Closes the connection, with its response read or not.
            httpClient.getConnectionManager().shutdown();
        }
        Log.d("HttpUtilX", "result>>>>>>>>>>>" + data);
        
        return data;
	}
	
	/**
	 * Builds ?name=value&name=value from BasicNameValuePair items, URL-encoding the values in
	 * UTF-8 while the names go in raw. For example, the pairs (a,1) and (b,x y) append ?a=1&b=x+y,
	 * and a null or empty list leaves sb untouched.
	 */
	public static StringBuilder appendParams(StringBuilder sb, List params) {
		if (params == null || params.size() <= 0) return sb;
        
		sb.append("?");
		Iterator iterator = params.iterator();
		while (iterator.hasNext()) {
			// Each element must be a BasicNameValuePair, and any other type throws
			// ClassCastException.
			BasicNameValuePair param = (BasicNameValuePair) iterator.next();
			try {
				sb.append(param.getName()).append('=')
				  .append(URLEncoder.encode(param.getValue(), "utf-8"))
				  .append('&');
			} catch (UnsupportedEncodingException e) {
			    e.printStackTrace();
			}
		}
        
		// Removes the & left after the last pair; the list is non-empty here, so a ? always
		// precedes it.
		sb.deleteCharAt(sb.length() - 1);
        
		return sb;
	}
	
	public static String httpPost(String url, List param) throws IOException {
		String data = null;
		Log.e("DDDDDDDDDDDD",url);
		HttpClient client = new DefaultHttpClient();
		client.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, 120000);
		client.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, 120000);
		HttpPost httpPost = new HttpPost(url);
		// With null or empty params, the POST is sent without a body.
		if (null != param && !param.isEmpty()) {
			UrlEncodedFormEntity entity = new UrlEncodedFormEntity(param, "utf-8");
			httpPost.setEntity(entity);
		}
		Log.e("DDDDDDDDDDDD","request begin");
		try {
			HttpResponse response = client.execute(httpPost);
			Log.e("DDDDDDDDDDDDDD","request end");
			Log.e("DDDDDDDDDD", ""+response.getStatusLine().getStatusCode());
			HttpEntity entity = null;
			if (response.getStatusLine().getStatusCode() == 200) {
				entity = response.getEntity();
			}
			if (null != entity) {
				// UTF-8 is used only when the response declares no charset of its own.
				data = EntityUtils.toString(entity, "utf8");
				Log.d("HttpUtilX", "result>>>>>>>>>>>" + data);
			} else {
				Log.e("DDDDDDDDDDD", "result = null");
			}
		} finally {
			// Closes the connection, with its response read or not.
			client.getConnectionManager().shutdown();
		}
		return data;
	}
}
