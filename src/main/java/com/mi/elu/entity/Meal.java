/*
 * Serializable bean for a set-meal offer that Gson can fill from JSON; several fields map to
 * differently named JSON keys through @SerializedName, and plain getters and setters expose every
 * field.
 */
package com.mi.elu.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Meal implements Serializable {

    @SerializedName("id")
    private String id;
    @SerializedName("mealCont")
    private String mealCont;//套餐内容
    private String userRule;// 使用规则
    @SerializedName("mealPrice")
    private double price;//套餐价
    @SerializedName("mealAdds")
    private String address;//使用的门店
    @SerializedName("mealDesc")
    private String title;
    @SerializedName("mealPic")
    private String picUrl;// 套餐图片
    /**
     * The start and end of the use window are raw Strings; nothing here parses or compares them.
     */
    private String useBeginDate;
    private String useEndDate;
    private String orderInfo;

    public String getAddress() {
        return address;
    }


    public String getId() {
        return id;
    }

    public String getMealCont() {
        return mealCont;
    }


    public String getOrderInfo() {
        return orderInfo;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public double getPrice() {
        return price;
    }

    public String getTitle() {
        return title;
    }

    public String getUseBeginDate() {
        return useBeginDate;
    }

    public String getUseEndDate() {
        return useEndDate;
    }

    public String getUserRule() {
        return userRule;
    }


    public void setAddress(String address) {
        this.address = address;
    }


    public void setId(String id) {
        this.id = id;
    }


    public void setMealCont(String mealCont) {
        this.mealCont = mealCont;
    }


    public void setOrderInfo(String orderInfo) {
        this.orderInfo = orderInfo;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUseBeginDate(String useBeginDate) {
        this.useBeginDate = useBeginDate;
    }

    public void setUseEndDate(String useEndDate) {
        this.useEndDate = useEndDate;
    }

    public void setUserRule(String userRule) {
        this.userRule = userRule;
    }

}
