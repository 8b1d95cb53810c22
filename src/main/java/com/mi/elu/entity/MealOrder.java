/*
 * Bean for a set-meal order holding ids, contact details, date, an int status, region and an
 * amount, with a Gson annotation only on the amount. It does not implement Serializable, unlike
 * Meal.
 */
package com.mi.elu.entity;

import com.google.gson.annotations.SerializedName;

public class MealOrder {

	private String id;
	private String orderId;
	private String setMealId;
	private String contacts;
	private String contractTel;
	private String orderDate;
	/**
	 * status is an int and defaults to 0 when the JSON carries no such key.
	 */
	private int status;
	private String pro;
	private String city;
	private String area;
	/**
	 * The amount arrives under the JSON key orderAmt and is kept as a String, so it must be parsed
	 * before any arithmetic.
	 */
	@SerializedName("orderAmt")
	private String price;
	private String updateTime;

	public String getArea() {
		return area;
	}

	public String getCity() {
		return city;
	}

	public String getContacts() {
		return contacts;
	}

	public String getContractTel() {
		return contractTel;
	}

	public String getId() {
		return id;
	}

	public String getOrderDate() {
		return orderDate;
	}

	public String getOrderId() {
		return orderId;
	}


	public String getPrice() {
		return price;
	}

	public String getPro() {
		return pro;
	}

	public String getSetMealId() {
		return setMealId;
	}

	public int getStatus() {
		return status;
	}

	public String getUpdateTime() {
		return updateTime;
	}
	
	
	public void setArea(String area) {
		this.area = area;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setContacts(String contacts) {
		this.contacts = contacts;
	}

	public void setContractTel(String contractTel) {
		this.contractTel = contractTel;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setOrderDate(String orderDate) {
		this.orderDate = orderDate;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public void setPro(String pro) {
		this.pro = pro;
	}

	public void setSetMealId(String setMealId) {
		this.setMealId = setMealId;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}

	@Override
	public String toString() {
		// Lists id, orderId, setMealId, contacts, contractTel, orderDate, status, pro, city and
		// area; price and updateTime are left out of the text, so add them here if the output
		// should show them.
		return "MealOrder [id=" + id + ", orderId=" + orderId + ", setMealId="
				+ setMealId + ", contacts=" + contacts + ", contractTel="
				+ contractTel + ", orderDate=" + orderDate + ", status="
				+ status + ", pro=" + pro + ", city=" + city + ", area=" + area
				+ "]";
	}

}
