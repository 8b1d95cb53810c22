package com.mi.elu.entity;

import com.a.a.a.c_2;
import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;
import java.util.ArrayList;

public class Province implements Serializable {

	/**
	 * The ORMLite primary key, so two provinces with the same id map to one row.
	 */
	@c_2(a = "id")
	@DatabaseField(id = true)
	private String id;
	
	@c_2(a = "name")
	@DatabaseField
	private String name;
	
	@c_2(a = "citys")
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
