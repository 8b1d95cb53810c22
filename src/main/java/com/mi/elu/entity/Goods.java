/*
 * Serializable bag of public String fields for a good: description, name, price text and order id.
 */
package com.mi.elu.entity;

import java.io.Serializable;

public class Goods  implements Serializable{
	public String desc;
	public String name;
	public String price;
	public String orderId;
}
