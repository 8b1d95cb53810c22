/*
 * Serializable holder of three int counts, mainCount, mealCount and repairCount, each 0 until its
 * setter runs; nothing here sums or checks them.
 */
package com.mi.elu.entity;

import java.io.Serializable;

public class OrderCount implements Serializable {
	
	private int mainCount;
	private int mealCount;
	private int repairCount;
	public int getMainCount() {
		return mainCount;
	}
	public int getMealCount() {
		return mealCount;
	}
	public int getRepairCount() {
		return repairCount;
	}
	public void setMainCount(int mainCount) {
		this.mainCount = mainCount;
	}
	public void setMealCount(int mealCount) {
		this.mealCount = mealCount;
	}
	public void setRepairCount(int repairCount) {
		this.repairCount = repairCount;
	}
	

}
