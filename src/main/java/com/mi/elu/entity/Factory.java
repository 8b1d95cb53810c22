/*
 * Serializable bean for a factory record with an id, name and address, each a String with a plain
 * getter and setter; nothing is validated or defaulted, so unset fields stay null.
 */
package com.mi.elu.entity;

import java.io.Serializable;

public class Factory implements Serializable {
	
	private String factoryAdds;
	private String factoryName;
	private String id;
	
	public String getFactoryAdds() {
		return factoryAdds;
	}
	public String getFactoryName() {
		return factoryName;
	}
	public String getId() {
		return id;
	}
	public void setFactoryAdds(String factoryAdds) {
		this.factoryAdds = factoryAdds;
	}
	public void setFactoryName(String factoryName) {
		this.factoryName = factoryName;
	}
	public void setId(String id) {
		this.id = id;
	}

}
