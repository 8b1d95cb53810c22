/*
 * Serializable bean for a refund record: the order it refers to, buyer and seller accounts,
 * amount, status, several times, a description and a flow number, all kept as Strings and exposed
 * by plain getters and setters.
 */
package com.mi.elu.entity;

import java.io.Serializable;

/**
 * 退款订单
 * 
 */
public class RefundOrder implements Serializable {
	
	private String orderId;
	private String orderType;
	private String buyerAcct;
	private String sellerAcct;
	/**
	 * refundAmt is text, so it must be parsed before it is compared with an order amount, and a
	 * value such as "12.50" keeps its trailing zero as given.
	 */
	private String refundAmt ;
	/**
	 * status and orderType are Strings here, while the other order beans in this package use int
	 * codes, so they are compared as text.
	 */
	private String status;
	private String refundTime;
	private String refundDesc;
	/**
	 * orderDate, refundApplyTime and refundTime are three separate timestamps stored as unparsed
	 * text; nothing here orders or checks them.
	 */
	private String orderDate;
	private String refundApplyTime;
	private String flowNo;
	
	
	public String getFlowNo() {
		return flowNo;
	}
	public String getBuyerAcct() {
		return buyerAcct;
	}
	public String getOrderDate() {
		return orderDate;
	}
	public String getOrderId() {
		return orderId;
	}
	public String getOrderType() {
		return orderType;
	}
	public String getRefundAmt() {
		return refundAmt;
	}
	public String getRefundApplyTime() {
		return refundApplyTime;
	}
	public String getRefundDesc() {
		return refundDesc;
	}
	public String getRefundTime() {
		return refundTime;
	}
	public String getSellerAcct() {
		return sellerAcct;
	}
	public String getStatus() {
		return status;
	}
	public void setBuyerAcct(String buyerAcct) {
		this.buyerAcct = buyerAcct;
	}
	public void setFlowNo(String flowNo) {
		this.flowNo = flowNo;
	}
	public void setOrderDate(String orderDate) {
		this.orderDate = orderDate;
	}
	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}
	public void setOrderType(String orderType) {
		this.orderType = orderType;
	}
	public void setRefundAmt(String refundAmt) {
		this.refundAmt = refundAmt;
	}
	public void setRefundApplyTime(String refundApplyTime) {
		this.refundApplyTime = refundApplyTime;
	}
	public void setRefundDesc(String refundDesc) {
		this.refundDesc = refundDesc;
	}
	public void setRefundTime(String refundTime) {
		this.refundTime = refundTime;
	}
	public void setSellerAcct(String sellerAcct) {
		this.sellerAcct = sellerAcct;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	
	
	

}
