/*
 * Banner entry read by Gson, where the JSON keys bannerUrl and pageUrl map onto picUrl and
 * website; id has no accessor, so only deserialization fills it.
 */
package com.mi.elu.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Banner implements Serializable {
	@SerializedName("id")
	private String id;
	@SerializedName("bannerUrl")
	private String picUrl;
	@SerializedName("pageUrl")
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
