/*
 * Holds one merchant's offer on a repair order as a plain record of String fields with getters and
 * setters. The three amounts, the day and hour durations and the offer time are all text, so
 * callers must parse them, and nothing here computes or checks a total.
 */
package com.mi.elu.entity;

import java.io.Serializable;

public class RepairOrderOffer implements Serializable {

	/**
	 * Capitalised name, so setAmt assigns it without this; its relation to repairAmt and
	 * trailerAmt is not enforced.
	 */
	private String Amt;
	private String expendDays;
	private String expendHours;
	private String ID;
	private String merchantCity;
	private String merchantID;
	private String merchantOfferTime;
	private String merchentName;
	/**
	 * A plain text link to an order; nothing here checks it against any RepairOrder.
	 */
	private String orderID;
	private String repairAmt;
	private String trailerAmt;

	public String getAmt() {
		return Amt;
	}

	public String getExpendDays() {
		return expendDays;
	}

	public String getExpendHours() {
		return expendHours;
	}

	public String getID() {
		return ID;
	}

	public String getMerchantCity() {
		return merchantCity;
	}

	public String getMerchantID() {
		return merchantID;
	}

	public String getMerchantOfferTime() {
		return merchantOfferTime;
	}

	public String getMerchentName() {
		return merchentName;
	}

	public String getOrderID() {
		return orderID;
	}

	public String getRepairAmt() {
		return repairAmt;
	}

	public String getTrailerAmt() {
		return trailerAmt;
	}

	public void setAmt(String amt) {
		Amt = amt;
	}

	public void setExpendDays(String expendDays) {
		this.expendDays = expendDays;
	}

	public void setExpendHours(String expendHours) {
		this.expendHours = expendHours;
	}

	/**
	 * The parameter name differs from the field only in case, so the bare assignment targets the
	 * field.
	 */
	public void setID(String iD) {
		ID = iD;
	}

	public void setMerchantCity(String merchantCity) {
		this.merchantCity = merchantCity;
	}

	public void setMerchantID(String merchantID) {
		this.merchantID = merchantID;
	}

	public void setMerchantOfferTime(String merchantOfferTime) {
		this.merchantOfferTime = merchantOfferTime;
	}

	public void setMerchentName(String merchentName) {
		this.merchentName = merchentName;
	}

	public void setOrderID(String orderID) {
		this.orderID = orderID;
	}

	public void setRepairAmt(String repairAmt) {
		this.repairAmt = repairAmt;
	}

	public void setTrailerAmt(String trailerAmt) {
		this.trailerAmt = trailerAmt;
	}

}
