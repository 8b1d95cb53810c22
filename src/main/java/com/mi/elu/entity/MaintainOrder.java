/*
 * Mutable bean for a maintenance order: identifiers, car, date, contact and region fields, the
 * chosen oils and filters with their quantities and prices, a service fee, a balance, and int
 * codes for type, status and check-report presence. Every field has a direct getter and setter
 * with no checks, so callers decide what the values mean and when they are filled. It does not
 * implement Serializable, so it cannot be written with Java object serialization the way the
 * Serializable beans in this package can. toString is the only method with logic.
 */
package com.mi.elu.entity;

/**
 * 保养订单
 * 
 */
public class MaintainOrder {

	/**
	 * id and orderId are separate fields; this class neither links them nor derives one from the
	 * other.
	 */
	private String id;
	private String orderId;
	private String myCar;
	private String orderDate;
	/**
	 * maintainType is an int code whose values are not defined here; it reads 0 when unset.
	 */
	private int maintainType;
	/**
	 * The S4 and S1 oil entries each come as a triple of item, quantity and price, all Strings, so
	 * any line total must be computed by the caller after parsing, e.g. Num "2" and Price "45.5"
	 * give 91.0 only once both are converted.
	 */
	private String engineerOilS4;
	private String engineerOilS4Num;
	private String engineerOilS4Price;
	private String engineerOilS1;
	private String engineerOilS1Num;
	private String engineerOilS1Price;
	/**
	 * The two filter names pair with airFilterPrice and engineerFilterPrice, which are declared
	 * further down rather than beside them.
	 */
	private String engineerFilter;
	private String airFilter;
	private String serviceFee;
	private String orderTenant;
	private String contracts;
	private String contractTel;
	/**
	 * sumBal and serviceFee are plain text; nothing here adds the item prices into sumBal, so
	 * keeping them in step is up to the caller.
	 */
	private String sumBal;
	/**
	 * status is an int code separate from maintainType and reads 0 when never set.
	 */
	private int status;
	/**
	 * pro, city and area hold the region as three separate Strings.
	 */
	private String pro;
	private String city;
	private String area;
	private String updateTime;
	private String airFilterPrice;
	private String engineerFilterPrice;
	/**
	 * isHaveFitting is stored as a String and isHaveCheckReport as an int, so callers compare them
	 * with different value types.
	 */
	private String isHaveFitting;
	private int isHaveCheckReport;


	public int getIsHaveCheckReport() {
		return isHaveCheckReport;
	}

	public String getAirFilterPrice() {
		return airFilterPrice;
	}

	public String getEngineerFilterPrice() {
		return engineerFilterPrice;
	}

	public String getIsHaveFitting() {
		return isHaveFitting;
	}

	public void setAirFilterPrice(String airFilterPrice) {
		this.airFilterPrice = airFilterPrice;
	}

	public void setEngineerFilterPrice(String engineerFilterPrice) {
		this.engineerFilterPrice = engineerFilterPrice;
	}

	public void setIsHaveCheckReport(int isHaveCheckReport) {
		this.isHaveCheckReport = isHaveCheckReport;
	}

	public void setIsHaveFitting(String isHaveFitting) {
		this.isHaveFitting = isHaveFitting;
	}

	public String getAirFilter() {
		return airFilter;
	}

	public String getArea() {
		return area;
	}

	public String getCity() {
		return city;
	}

	public String getContractTel() {
		return contractTel;
	}

	public String getContracts() {
		return contracts;
	}

	public String getEngineerFilter() {
		return engineerFilter;
	}

	public String getEngineerOilS1() {
		return engineerOilS1;
	}

	public String getEngineerOilS1Num() {
		return engineerOilS1Num;
	}

	public String getEngineerOilS1Price() {
		return engineerOilS1Price;
	}

	public String getEngineerOilS4() {
		return engineerOilS4;
	}

	public String getEngineerOilS4Num() {
		return engineerOilS4Num;
	}

	public String getEngineerOilS4Price() {
		return engineerOilS4Price;
	}

	public String getId() {
		return id;
	}

	public int getMaintainType() {
		return maintainType;
	}

	public String getMyCar() {
		return myCar;
	}

	public String getOrderDate() {
		return orderDate;
	}

	public String getOrderId() {
		return orderId;
	}

	public String getOrderTenant() {
		return orderTenant;
	}

	public String getPro() {
		return pro;
	}

	public String getServiceFee() {
		return serviceFee;
	}

	public int getStatus() {
		return status;
	}

	public String getSumBal() {
		return sumBal;
	}

	public String getUpdateTime() {
		return updateTime;
	}

	public void setAirFilter(String airFilter) {
		this.airFilter = airFilter;
	}

	public void setArea(String area) {
		this.area = area;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setContractTel(String contractTel) {
		this.contractTel = contractTel;
	}

	public void setContracts(String contracts) {
		this.contracts = contracts;
	}

	public void setEngineerFilter(String engineerFilter) {
		this.engineerFilter = engineerFilter;
	}

	public void setEngineerOilS1(String engineerOilS1) {
		this.engineerOilS1 = engineerOilS1;
	}

	public void setEngineerOilS1Num(String engineerOilS1Num) {
		this.engineerOilS1Num = engineerOilS1Num;
	}

	public void setEngineerOilS1Price(String engineerOilS1Price) {
		this.engineerOilS1Price = engineerOilS1Price;
	}

	public void setEngineerOilS4(String engineerOilS4) {
		this.engineerOilS4 = engineerOilS4;
	}

	public void setEngineerOilS4Num(String engineerOilS4Num) {
		this.engineerOilS4Num = engineerOilS4Num;
	}

	public void setEngineerOilS4Price(String engineerOilS4Price) {
		this.engineerOilS4Price = engineerOilS4Price;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setMaintainType(int maintainType) {
		this.maintainType = maintainType;
	}

	public void setMyCar(String myCar) {
		this.myCar = myCar;
	}

	public void setOrderDate(String orderDate) {
		this.orderDate = orderDate;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public void setOrderTenant(String orderTenant) {
		this.orderTenant = orderTenant;
	}

	public void setPro(String pro) {
		this.pro = pro;
	}

	public void setServiceFee(String serviceFee) {
		this.serviceFee = serviceFee;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setSumBal(String sumBal) {
		this.sumBal = sumBal;
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}

	@Override
	public String toString() {
		// Concatenates the fields from id through updateTime in declaration order, printing null
		// for unset Strings; area, the two filter prices, isHaveFitting and isHaveCheckReport are
		// not part of the text, so a field must be added here by hand to appear.
		return "MaintainOrder [id=" + id + ", orderId=" + orderId + ", myCar="
				+ myCar + ", orderDate=" + orderDate + ", maintainType="
				+ maintainType + ", engineerOilS4=" + engineerOilS4
				+ ",engineerOilS4Num=" + engineerOilS4Num + ",engineerOilS4Price="
				+ engineerOilS4Price + ", engineerOilS1="
				+ engineerOilS1 + ",engineerOilS1Num=" + engineerOilS1Num+",engineerOilS1Price="+engineerOilS1Price
				+ ", engineerFilter=" + engineerFilter + ", airFilter="
				+ airFilter + ", serviceFee=" + serviceFee + ", orderTenant="
				+ orderTenant + ", contracts=" + contracts + ", contractTel="
				+ contractTel + ", sumBal=" + sumBal + ", status=" + status
				+ ", pro=" + pro + ", city=" + city + ", updateTime="+ updateTime +"]";
	}

}
