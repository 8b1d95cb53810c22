/*
 * Serializable message wrapper that pairs a MessageBox and a RepairOrderOffer with an int type;
 * nothing in the class ties the type to which of the two is set.
 */
package com.mi.elu.entity;

import java.io.Serializable;

/**
 * 消息盒子
 * 
 *
 */
public class Msg implements Serializable{
	
	private MessageBox messageBox;
	private RepairOrderOffer repairOrderOffer;
	private int type;
	
	public MessageBox getMessageBox() {
		return messageBox;
	}
	public RepairOrderOffer getRepairOrderOffer() {
		return repairOrderOffer;
	}
	public int getType() {
		return type;
	}
	public void setMessageBox(MessageBox messageBox) {
		this.messageBox = messageBox;
	}
	public void setRepairOrderOffer(RepairOrderOffer repairOrderOffer) {
		this.repairOrderOffer = repairOrderOffer;
	}
	public void setType(int type) {
		this.type = type;
	}
	
	

}
