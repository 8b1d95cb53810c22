/*
 * Serializable holder for one customer comment record: ten String fields, each read and written
 * through a matching getter and setter, plus a toString that prints them all on one line. Scores
 * and the time are kept as Strings, so no numeric or date parsing happens here.
 */
package com.mi.elu.entity;

import java.io.Serializable;

public class Comment implements Serializable {
	
	private String commentId;
	private String serialNumber;
	private String custNo;
	/**
	 * The four score fields and detailScore hold whatever text the caller supplies; nothing here
	 * checks their range or format.
	 */
	private String serviceScore;
	private String qualityScore;
	private String speedScore;
	private String additionalScore;
	private String detailScore;
	private String commentContent;
	private String commentTime;
	
	public String getAdditionalScore() {
		return additionalScore;
	}
	public String getCommentContent() {
		return commentContent;
	}
	public String getCommentId() {
		return commentId;
	}
	public String getCommentTime() {
		return commentTime;
	}
	public String getCustNo() {
		return custNo;
	}
	public String getDetailScore() {
		return detailScore;
	}
	public String getQualityScore() {
		return qualityScore;
	}
	public String getSerialNumber() {
		return serialNumber;
	}
	public String getServiceScore() {
		return serviceScore;
	}
	public String getSpeedScore() {
		return speedScore;
	}
	public void setAdditionalScore(String additionalScore) {
		this.additionalScore = additionalScore;
	}
	public void setCommentContent(String commentContent) {
		this.commentContent = commentContent;
	}
	public void setCommentId(String commentId) {
		this.commentId = commentId;
	}
	public void setCommentTime(String commentTime) {
		this.commentTime = commentTime;
	}
	public void setCustNo(String custNo) {
		this.custNo = custNo;
	}
	public void setDetailScore(String detailScore) {
		this.detailScore = detailScore;
	}
	public void setQualityScore(String qualityScore) {
		this.qualityScore = qualityScore;
	}
	public void setSerialNumber(String serialNumber) {
		this.serialNumber = serialNumber;
	}
	public void setServiceScore(String serviceScore) {
		this.serviceScore = serviceScore;
	}
	public void setSpeedScore(String speedScore) {
		this.speedScore = speedScore;
	}
	
	
	@Override
	public String toString() {
		// Builds a brace-wrapped key:value listing in field order, but values are neither quoted
		// nor escaped, so the text only looks like JSON; unset fields print as null, e.g.
		// commentId "7" with the rest unset gives
		// {commentId:7,serialNumber:null,...,commentTime:null}.
		return "{commentId:"+commentId+",serialNumber:"+serialNumber+
				",custNo:"+custNo+",serviceScore:"+serviceScore+
				",qualityScore:"+qualityScore+",speedScore:"+speedScore+
				",additionalScore:"+additionalScore+",detailScore:"+detailScore+
				",commentContent:"+commentContent+
				",commentTime:"+commentTime+"}";
	}
	
	

}
