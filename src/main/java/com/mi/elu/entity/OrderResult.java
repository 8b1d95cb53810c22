/*
 * Serializable Gson target for one order-list row; four fields take their values from the generic
 * keys generalStr1 to generalStr4, while productName, productDesc and orderType are matched by
 * their own names.
 */
package com.mi.elu.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 订单列表返回Json格式： 订单状态[generalStr1]、
 * 订单号[generalStr2]、 banlance[generalStr3]、 订单金额[generalStr4]；
 * 
 * 
 */
public class OrderResult implements Serializable {

	public String productName;
	public String productDesc;
	@SerializedName("generalStr1")
	public int status;
	@SerializedName("generalStr2")
	public String orderId;
	@SerializedName("generalStr3")
	public String banlance;
	@SerializedName("generalStr4")
	public String orderPrice;
	public int orderType;
	

}
