/*
 * Plain bean for a car insurance record with owner, car, company, date and amount fields, all
 * Strings and each reachable through a getter and setter. insuranceCompany and
 * insuranceCompanyName are separate fields, and nothing here keeps them in step.
 */
package com.mi.elu.entity;

public class CarInsurance {

	/**
	 * Setting this leaves insuranceCompany unchanged, and setting that leaves this unchanged.
	 */
	private String insuranceCompanyName;

	private String carArea;
	private String carNumber;
	private String carOwner;
	private String id;
	private String insuranceCompany;
	/**
	 * A String, not a boolean; this class does not check its allowed values.
	 */
	private String isUsed;
	private String ownerMobile;
	private String userId;
	/**
	 * buyDate, carAmt and orderAmt are plain text, so any parsing of dates or amounts falls to the
	 * caller.
	 */
	private String buyDate;
	private String carAmt;
	private String orderAmt;

	public void setCarArea(String carArea) {
		this.carArea = carArea;
	}

	public void setCarNumber(String carNumber) {
		this.carNumber = carNumber;
	}

	public void setCarOwner(String carOwner) {
		this.carOwner = carOwner;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setInsuranceCompany(String insuranceCompany) {
		this.insuranceCompany = insuranceCompany;
	}

	public void setIsUsed(String isUsed) {
		this.isUsed = isUsed;
	}

	public void setOwnerMobile(String ownerMobile) {
		this.ownerMobile = ownerMobile;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setBuyDate(String buyDate) {
		this.buyDate = buyDate;
	}

	public void setCarAmt(String carAmt) {
		this.carAmt = carAmt;
	}

	public void setOrderAmt(String orderAmt) {
		this.orderAmt = orderAmt;
	}

	public String getCarArea() {
		return carArea;
	}

	public String getCarNumber() {
		return carNumber;
	}

	public String getCarOwner() {
		return carOwner;
	}

	public String getId() {
		return id;
	}

	public String getInsuranceCompany() {
		return insuranceCompany;
	}

	public String getIsUsed() {
		return isUsed;
	}

	public String getOwnerMobile() {
		return ownerMobile;
	}

	public String getUserId() {
		return userId;
	}

	public String getBuyDate() {
		return buyDate;
	}

	public String getCarAmt() {
		return carAmt;
	}

	public String getOrderAmt() {
		return orderAmt;
	}

	public String getInsuranceCompanyName() {
		return insuranceCompanyName;
	}

	public void setInsuranceCompanyName(String insuranceCompanyName) {
		this.insuranceCompanyName = insuranceCompanyName;
	}

}
