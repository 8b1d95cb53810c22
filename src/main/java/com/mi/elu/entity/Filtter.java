/*
 * Serializable bean for a fitting item described by brand, oil type, version, id and price, with
 * one getter and setter per field and no logic of its own.
 */
package com.mi.elu.entity;

import java.io.Serializable;

public class Filtter implements Serializable {
	
	private String fittingBrand;
	private String fittingOilType;
	/**
	 * Price is a primitive double, so an unset price reads as 0.0 rather than null, and sums can
	 * show binary rounding, e.g. 0.1 + 0.2.
	 */
	private double fittingPrice;
	private String fittingVersion;
	private String id;
	public String getFittingBrand() {
		return fittingBrand;
	}
	public String getFittingOilType() {
		return fittingOilType;
	}
	public double getFittingPrice() {
		return fittingPrice;
	}
	public String getFittingVersion() {
		return fittingVersion;
	}
	public String getId() {
		return id;
	}
	public void setFittingBrand(String fittingBrand) {
		this.fittingBrand = fittingBrand;
	}
	public void setFittingOilType(String fittingOilType) {
		this.fittingOilType = fittingOilType;
	}
	public void setFittingPrice(double fittingPrice) {
		this.fittingPrice = fittingPrice;
	}
	public void setFittingVersion(String fittingVersion) {
		this.fittingVersion = fittingVersion;
	}
	public void setId(String id) {
		this.id = id;
	}
	
}
