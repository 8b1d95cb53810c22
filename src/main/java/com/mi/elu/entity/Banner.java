package com.mi.elu.entity;

import com.a.a.a.c_2;

import java.io.Serializable;

/**
 * The field names differ from the keys in their annotations: picUrl pairs with "bannerUrl" and
 * website with "pageUrl".
 */
public class Banner implements Serializable {
	@c_2(a = "id")
	private String id;
	@c_2(a = "bannerUrl")
	private String picUrl;
	@c_2(a = "pageUrl")
	private String website;

	public Banner() {
		super();
	}

	public String getPicUrl() {
		return picUrl;
	}

	public String getWebsite() {
		return website;
	}

	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}

	public void setWebsite(String website) {
		this.website = website;
	}

}
