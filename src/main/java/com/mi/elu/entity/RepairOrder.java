/*
 * Holds one repair order as a plain mutable record, with a getter and setter per field and no
 * logic beyond them. Every value, including the money amounts and dates, is kept as a String,
 * while status, repairOfferCount and isHaveCheckReport are ints, so any parsing or arithmetic
 * happens in the callers.
 */
package com.mi.elu.entity;

import java.io.Serializable;

public class RepairOrder implements Serializable{

	private String id;
	private String orderId;

	private String orderDate;
	private String damageDesc;

	private String carBrand;

	/**
	 * Kept as text, and nothing here checks that it is a number, so a caller must parse it before
	 * any arithmetic.
	 */
	private String damageMoney;

	private String insuranceCom;

	/**
	 * Four fixed slots rather than a list; a slot that is never set stays null.
	 */
	private String damagePic1;
	private String damagePic2;
	private String damagePic3;
	private String damagePic4;

	private String driverLicense;
	
	private String companyPrice;

	/**
	 * A status code with no validation; a new object starts at 0.
	 */
	private int status;
	
	private String pro;

	private String city;

	private String area;
	
	/**
	 * Starts at -1 rather than 0, so an order whose count was never set can be told apart from one
	 * set to zero offers.
	 */
	private int repairOfferCount = -1;
	
	/**
	 * Stored as an int that defaults to 0; this class gives no meaning to its values.
	 */
	private int isHaveCheckReport;
	
	/**
	 * Like orderDate, a String with no format enforced here.
	 */
	private String updateTime;

	public String getArea() {
		return area;
	}

	public String getCarBrand() {
		return carBrand;
	}

	public String getCity() {
		return city;
	}

	public String getCompanyPrice() {
		return companyPrice;
	}

	public String getDamageDesc() {
		return damageDesc;
	}

	public String getDamageMoney() {
		return damageMoney;
	}

	public String getDamagePic1() {
		return damagePic1;
	}

	public String getDamagePic2() {
		return damagePic2;
	}

	public String getDamagePic3() {
		return damagePic3;
	}

	public String getDamagePic4() {
		return damagePic4;
	}

	public String getDriverLicense() {
		return driverLicense;
	}

	public String getId() {
		return id;
	}

	public String getInsuranceCom() {
		return insuranceCom;
	}

	public int getIsHaveCheckReport() {
		return isHaveCheckReport;
	}

	public String getOrderDate() {
		return orderDate;
	}

	public String getOrderId() {
		return orderId;
	}

	public String getPro() {
		return pro;
	}

	public int getRepairOfferCount() {
		return repairOfferCount;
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

	public void setCarBrand(String carBrand) {
		this.carBrand = carBrand;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setCompanyPrice(String companyPrice) {
		this.companyPrice = companyPrice;
	}

	public void setDamageDesc(String damageDesc) {
		this.damageDesc = damageDesc;
	}

	public void setDamageMoney(String damageMoney) {
		this.damageMoney = damageMoney;
	}

	public void setDamagePic1(String damagePic1) {
		this.damagePic1 = damagePic1;
	}

	public void setDamagePic2(String damagePic2) {
		this.damagePic2 = damagePic2;
	}

	public void setDamagePic3(String damagePic3) {
		this.damagePic3 = damagePic3;
	}

	public void setDamagePic4(String damagePic4) {
		this.damagePic4 = damagePic4;
	}

	public void setDriverLicense(String driverLicense) {
		this.driverLicense = driverLicense;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setInsuranceCom(String insuranceCom) {
		this.insuranceCom = insuranceCom;
	}

	public void setIsHaveCheckReport(int isHaveCheckReport) {
		this.isHaveCheckReport = isHaveCheckReport;
	}

	public void setOrderDate(String orderDate) {
		this.orderDate = orderDate;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public void setPro(String pro) {
		this.pro = pro;
	}

	public void setRepairOfferCount(int repairOfferCount) {
		this.repairOfferCount = repairOfferCount;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}

	@Override
	public String toString() {
		// Lists only some fields: companyPrice, repairOfferCount, isHaveCheckReport and updateTime
		// are left out, so log lines built from it will not show them. Null fields print as the
		// text null.
		return "RepairOrder [id=" + id + ", orderId=" + orderId
				+ ", orderDate=" + orderDate + ", damageDesc=" + damageDesc
				+ ", carBrand=" + carBrand + ", damageMoney=" + damageMoney
				+ ", insuranceCom=" + insuranceCom + ", damagePic1="
				+ damagePic1 + ", damagePic2=" + damagePic2 + ", damagePic3="
				+ damagePic3 + ", damagePic4=" + damagePic4
				+ ", driverLicense=" + driverLicense + ", status=" + status
				+ ", pro=" + pro + ", city=" + city + ", area=" + area + "]";
	}

}
