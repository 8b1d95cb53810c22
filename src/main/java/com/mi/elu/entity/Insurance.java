/*
 * Serializable bean for an insurance entry holding an id, full name, short name and picture
 * reference as Strings, each with a plain getter and setter.
 */
package com.mi.elu.entity;

import java.io.Serializable;

public class Insurance implements Serializable {

	private String id;
	private String insuranceName;
	private String shortName;
	/**
	 * insurancePic is stored as the text it is given; this class neither loads nor checks it.
	 */
	private String insurancePic;
	public String getId() {
		return id;
	}
	public String getInsuranceName() {
		return insuranceName;
	}
	public String getInsurancePic() {
		return insurancePic;
	}
	public String getShortName() {
		return shortName;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setInsuranceName(String insuranceName) {
		this.insuranceName = insuranceName;
	}
	public void setInsurancePic(String insurancePic) {
		this.insurancePic = insurancePic;
	}
	public void setShortName(String shortName) {
		this.shortName = shortName;
	}
	
}
