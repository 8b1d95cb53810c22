package com.mi.elu.entity;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

public class City implements Serializable {
	private static final long serialVersionUID = 1L;
	@SerializedName("id")
	@DatabaseField(id = true)
	private String id;
	@SerializedName("name")
	@DatabaseField
	private String name;
	@SerializedName("pinYin")
	@DatabaseField
	private String pinYin;
	/**
	 * Only the province's id column is stored with the city. foreignAutoRefresh reloads the full
	 * Province whenever a City is read.
	 */
	@DatabaseField(foreign = true, foreignAutoRefresh = true)
	private Province province;

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getPinYin() {
		return pinYin;
	}

	public Province getProvince() {
		return province;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPinYin(String pinYin) {
		this.pinYin = pinYin;
	}

	public void setProvince(Province province) {
		this.province = province;
	}

	/**
	 * Equality and hashCode use pinYin only, ignoring id and name. Cities whose pinYin is null all
	 * compare equal; cities loaded from assets have it set from their name.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		City city = (City) o;

		if (pinYin != null ? !pinYin.equals(city.pinYin) : city.pinYin != null)
			return false;

		return true;
	}

	@Override
	public int hashCode() {
		return pinYin != null ? pinYin.hashCode() : 0;
	}
}
