/*
 * Serializable bean for a repair order with an id, serial number, creation time, an int status and
 * two double amounts, each with an unchecked getter and setter.
 */
package com.mi.elu.entity;

import java.io.Serializable;

public class FixOrder implements Serializable{
	
	/**
	 * createTime is free-form text; nothing here parses or formats it.
	 */
	private String createTime;
	/**
	 * status is an int code whose values are not defined in this class; like the two prices it
	 * reads 0 when never set.
	 */
	private int status;
	private String id;
	private double damagePrice;
	private String seriNo;
	private double offerPrice;
	
	
	public String getCreateTime() {
		return createTime;
	}
	public double getDamagePrice() {
		return damagePrice;
	}
	public String getId() {
		return id;
	}
	public double getOfferPrice() {
		return offerPrice;
	}
	public String getSeriNo() {
		return seriNo;
	}
	public int getStatus() {
		return status;
	}
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
	public void setDamagePrice(double damagePrice) {
		this.damagePrice = damagePrice;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setOfferPrice(double offerPrice) {
		this.offerPrice = offerPrice;
	}
	public void setSeriNo(String seriNo) {
		this.seriNo = seriNo;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	
	

}
