/*
 * Car record that Gson reads from JSON and OrmLite stores as a table row. Only fields marked
 * DatabaseField become columns, with id as the primary key, so carID and carDesc live only in
 * memory and JSON. Equality and hashCode rest on carID alone, not on id.
 */
package com.mi.elu.entity;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

public class Car implements Serializable {

	@SerializedName("id")
	@DatabaseField(id = true)
	private String id;
	@SerializedName("carID")
	private String carID;
	@SerializedName("carname")
	@DatabaseField
	private String carname;
	@SerializedName("carDesc")
	private String carDesc;
	/**
	 * The JSON key is lowercase carbox, while the field is carBox.
	 */
	@SerializedName("carbox")
	@DatabaseField
	private String carBox;
	@SerializedName("fittings1")
	@DatabaseField
	private String fittings1;
	@SerializedName("fittings2")
	@DatabaseField
	private String fittings2;
	@SerializedName("fittings3")
	@DatabaseField
	private String fittings3;
	@SerializedName("cartype")
	@DatabaseField
	private String cartype;

	public String getCarBox() {
		return carBox;
	}

	public String getCarDesc() {
		return carDesc;
	}

	public String getCarID() {
		return carID;
	}

	public String getCarname() {
		return carname;
	}

	public String getCartype() {
		return cartype;
	}

	public String getFittings1() {
		return fittings1;
	}

	public String getFittings2() {
		return fittings2;
	}

	public String getFittings3() {
		return fittings3;
	}

	public void setCarBox(String carBox) {
		this.carBox = carBox;
	}

	public void setCarDesc(String carDesc) {
		this.carDesc = carDesc;
	}

	public void setCarID(String carID) {
		this.carID = carID;
	}

	public void setCarname(String carname) {
		this.carname = carname;
	}

	public void setCartype(String cartype) {
		this.cartype = cartype;
	}

	public void setFittings1(String fittings1) {
		this.fittings1 = fittings1;
	}

	public void setFittings2(String fittings2) {
		this.fittings2 = fittings2;
	}

	public void setFittings3(String fittings3) {
		this.fittings3 = fittings3;
	}

	public String getId() {
		return id;
	}

	/**
	 * Two cars with the same carID are equal even if their ids or other fields differ, and any two
	 * cars with a null carID are equal to each other.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		Car car = (Car) o;

		if (carID != null ? !carID.equals(car.carID) : car.carID != null)
			return false;

		return true;
	}

	@Override
	public int hashCode() {
		// Gives 0 for a null carID, which matches equals treating all null-carID cars as one.
		return carID != null ? carID.hashCode() : 0;
	}

	public void setId(String id) {
		this.id = id;
	}

}
