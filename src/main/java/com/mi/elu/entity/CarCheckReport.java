/*
 * Plain bean for a car check report that holds an order's check results, cost, distances, time
 * spent and repair advice. It declares no annotations and does not implement Serializable, unlike
 * the other entities. Each value is a String except serviceStyle, so numbers arrive and leave as
 * text.
 */
package com.mi.elu.entity;

public class CarCheckReport {
	/**
	 * Stored as text rather than a number, so a caller parses it before any arithmetic.
	 */
	private String amt;
	private String carGoods;
	private String carStyle;
	private String checkReportID;
	/**
	 * Distances, like amt, are text, and this class checks neither their format nor their units.
	 */
	private String currentDistance;
	private String hphm;
	private String nextDistance;
	private String orderID;
	private String outLookCheck;
	private String problemDesc;
	private String repairFactory;
	private String repairSugg;
	/**
	 * The only int field: it reads 0 until set, while unset String fields read null.
	 */
	private int serviceStyle;
	private String sex;
	private String systemCheck;
	/**
	 * Also kept as text; no duration format is enforced here.
	 */
	private String timeSpend;
	private String userID;

	public String getAmt() {
		return amt;
	}

	public String getCarGoods() {
		return carGoods;
	}

	public String getCarStyle() {
		return carStyle;
	}

	public String getCheckReportID() {
		return checkReportID;
	}

	public String getCurrentDistance() {
		return currentDistance;
	}

	public String getHphm() {
		return hphm;
	}

	public String getNextDistance() {
		return nextDistance;
	}

	public String getOrderID() {
		return orderID;
	}

	public String getOutLookCheck() {
		return outLookCheck;
	}

	public String getProblemDesc() {
		return problemDesc;
	}

	public String getRepairFactory() {
		return repairFactory;
	}

	public String getRepairSugg() {
		return repairSugg;
	}

	public int getServiceStyle() {
		return serviceStyle;
	}

	public String getSex() {
		return sex;
	}

	public String getSystemCheck() {
		return systemCheck;
	}

	public String getTimeSpend() {
		return timeSpend;
	}

	public String getUserID() {
		return userID;
	}

	public void setAmt(String amt) {
		this.amt = amt;
	}

	public void setCarGoods(String carGoods) {
		this.carGoods = carGoods;
	}

	public void setCarStyle(String carStyle) {
		this.carStyle = carStyle;
	}

	public void setCheckReportID(String checkReportID) {
		this.checkReportID = checkReportID;
	}

	public void setCurrentDistance(String currentDistance) {
		this.currentDistance = currentDistance;
	}

	public void setHphm(String hphm) {
		this.hphm = hphm;
	}

	public void setNextDistance(String nextDistance) {
		this.nextDistance = nextDistance;
	}

	public void setOrderID(String orderID) {
		this.orderID = orderID;
	}

	public void setOutLookCheck(String outLookCheck) {
		this.outLookCheck = outLookCheck;
	}

	public void setProblemDesc(String problemDesc) {
		this.problemDesc = problemDesc;
	}

	public void setRepairFactory(String repairFactory) {
		this.repairFactory = repairFactory;
	}

	public void setRepairSugg(String repairSugg) {
		this.repairSugg = repairSugg;
	}

	public void setServiceStyle(int serviceStyle) {
		this.serviceStyle = serviceStyle;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public void setSystemCheck(String systemCheck) {
		this.systemCheck = systemCheck;
	}

	public void setTimeSpend(String timeSpend) {
		this.timeSpend = timeSpend;
	}

	public void setUserID(String userID) {
		this.userID = userID;
	}

}
