/*
 * Serializable summary of an order with serial number, amount, creation time, status and
 * maintenance type, each a plain field behind simple accessors.
 */
package com.mi.elu.entity;

import java.io.Serializable;

public class Order implements Serializable {

	private String seriNo; // 订单号
	private double price; // 订单金额
	/**
	 * createTime is a long, unlike the String times in the other order beans; its unit is not
	 * fixed here.
	 */
	private long createTime; // 订单创建时间
	private int orderStatus;
	private int maintainType;

	public long getCreateTime() {
		return createTime;
	}

	public int getMaintainType() {
		return maintainType;
	}

	public double getPrice() {
		return price;
	}

	public String getSeriNo() {
		return seriNo;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

	public void setMaintainType(int maintainType) {
		this.maintainType = maintainType;
	}

	public void setOrderStatus(int orderStatus) {
		this.orderStatus = orderStatus;
	}

	public void setPrice(double price) {
		this.price = price;
	}

	public void setSeriNo(String seriNo) {
		this.seriNo = seriNo;
	}

}
