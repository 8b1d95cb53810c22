/*
 * Serializable holder for two lists, message boxes and order offers; the setters take ArrayList,
 * and the getters return those same lists typed as List.
 */
package com.mi.elu.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AllMessage implements Serializable{

	private ArrayList messageBoxs;
	private ArrayList orderOffers;

	public List getMessageBoxs() {
		return messageBoxs;
	}

	public List getOrderOffers() {
		return orderOffers;
	}

	public void setMessageBoxs(ArrayList messageBoxs) {
		this.messageBoxs = messageBoxs;
	}

	public void setOrderOffers(ArrayList orderOffers) {
		this.orderOffers = orderOffers;
	}

}
