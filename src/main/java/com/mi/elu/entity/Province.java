/*
 * Serializable province record read by Gson and stored by ORMLite, where id is the table's primary
 * key and name a stored column.
 */
package com.mi.elu.entity;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;
import java.util.ArrayList;

public class Province implements Serializable {

	@SerializedName("id")
	@DatabaseField(id = true)
	private String id;
	
	@SerializedName("name")
	@DatabaseField
	private String name;
	
	@SerializedName("citys")
	private ArrayList citys;
	
	public ArrayList getCitys() {
		return citys;
	}
	public String getId() {
		return id;
	}
	public String getName() {
		return name;
	}
	public void setCitys(ArrayList citys) {
		this.citys = citys;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setName(String name) {
		this.name = name;
	}
	
	
	
}
