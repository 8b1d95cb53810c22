/*
 * Wraps the user account endpoints: login, registration, sending a code, changing the password,
 * reading the profile, renaming and counting orders. Each method maps its arguments onto fixed
 * form keys and calls the inherited requestGet or requestPost. Login and registration share the
 * keys "telephone" and "loginPwd". The password change uses the different keys "mobileNo" and
 * "password", so the keys cannot be swapped between these calls.
 */
package com.mi.elu.api;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import com.mi.elu.http.HttpCallback;
import com.mi.elu.net.base.ApiRequester;

public class UserApi extends ApiRequester {

	public void queryPersonalInfo(String userId, HttpCallback callback) {
		String url = "http://203.0.113.10/eroad/user/queryPersonalInfo";
		
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("userID", userId));
		
		requestGet(url, params, callback);
	}

	/**
	 * The credentials go in a POST body rather than in a GET parameter list.
	 */
	public void login(String teleNumber, String pwd, HttpCallback callback) {
		String url = "http://203.0.113.10/eroad/user/login";
		
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("telephone", teleNumber));
		params.add(new BasicNameValuePair("loginPwd", pwd));
		
		requestPost(url, params, callback);
	}

	/**
	 * The name and the head image are always sent together, so a caller changing only one must
	 * still pass the current value of the other.
	 */
	public void modifyUserName(String userId, String userName, String headImg, HttpCallback callback) {
		String url = "http://203.0.113.10/eroad/user/modifyUserName";
		
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("userID", userId));
		params.add(new BasicNameValuePair("userName", userName));
		params.add(new BasicNameValuePair("headImg", headImg));
		
		requestPost(url, params, callback);
	}
	
	public void queryOrderCount(String userId, HttpCallback callback) {
		String url = "http://203.0.113.10/eroad/user/queryOrderCount";
		
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("userID", userId));
		
		requestGet(url, params, callback);
	}

	/**
	 * Registration needs the smsCode as well as the phone number and password. The username
	 * argument is sent under the "telephone" key.
	 */
	public void regist(String username, String pwd, String smsCode, HttpCallback callback) {
		String url = "http://203.0.113.10/eroad/user/regist";
		
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("telephone", username));
		params.add(new BasicNameValuePair("loginPwd", pwd));
		params.add(new BasicNameValuePair("smsCode", smsCode));
		
		requestPost(url, params, callback);
	}

	/**
	 * Takes only the phone number, and it is the only account method here whose sole input is
	 * "telephone".
	 */
	public void sendCode(String teleNumber, HttpCallback callback) {
		String url = "http://203.0.113.10/eroad/user/sendCode";
		
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("telephone", teleNumber));
		
		requestGet(url, params, callback);
	}

	/**
	 * Needs an smsCode just like regist, but sends the number under "mobileNo" instead of
	 * "telephone".
	 */
	public void modifyUserPassword(String mobileNo, String password, String smsCode, HttpCallback callback) {
		String url = "http://203.0.113.10/eroad/user/modifyUserPwd";
		
		List<NameValuePair> param = new ArrayList<NameValuePair>();
		param.add(new BasicNameValuePair("mobileNo", mobileNo));
		param.add(new BasicNameValuePair("password", password));
		param.add(new BasicNameValuePair("smsCode", smsCode));
		requestPost(url, param, callback);
	}

}
