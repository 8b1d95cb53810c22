/*
 * Serializable holder for one message entry whose snake_case field names match the keys in the
 * existing comment, so a mapper that pairs JSON keys with field names can fill it without
 * annotations.
 */
package com.mi.elu.entity;

import java.io.Serializable;

public class MessageBox implements Serializable {

	/*message_id:,order_id:,order_amt:,order_type:,maintain_time:,finsh_time:*/
	private String message_id;
	private String order_id;
	private String order_amt;
	/**
	 * order_type is the only int; order_amt and both times stay as unparsed Strings.
	 */
	private int order_type;
	private String maintain_time;
	private String finsh_time;

	/**
	 * Setters come first and getters after, one of each per field, none with checks.
	 */
	public void setMessage_id(String message_id) {
		this.message_id = message_id;
	}

	public void setOrder_id(String order_id) {
		this.order_id = order_id;
	}

	public void setOrder_amt(String order_amt) {
		this.order_amt = order_amt;
	}

	public void setOrder_type(int order_type) {
		this.order_type = order_type;
	}

	public void setMaintain_time(String maintain_time) {
		this.maintain_time = maintain_time;
	}

	public void setFinsh_time(String finsh_time) {
		this.finsh_time = finsh_time;
	}

	public String getFinsh_time() {
		return finsh_time;
	}



	public String getMaintain_time() {
		return maintain_time;
	}



	public String getMessage_id() {
		return message_id;
	}



	public String getOrder_amt() {
		return order_amt;
	}



	public String getOrder_id() {
		return order_id;
	}



	public int getOrder_type() {
		return order_type;
	}







}
