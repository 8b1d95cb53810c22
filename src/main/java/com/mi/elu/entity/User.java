/*
 * Holds a user's account data as filled by Gson from JSON, with getters and setters. Keys absent
 * from the JSON leave the field at its default: null for the strings, 0 for balance and integral.
 */
package com.mi.elu.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Each field carries a SerializedName that differs from its Java name. Renaming a field leaves that
 * string unchanged.
 */
public class User implements Serializable
{

    @SerializedName("id")
    private String userId;

    @SerializedName("loginName")
    private String username;

    @SerializedName("headImage")
    private String photoUrl;

    /**
     * A double, so the JSON number is kept as binary floating point and cents may not be exact.
     */
    @SerializedName("yuBal")
    private double balance;

    /**
     * An int, so the JSON value must be a whole number within int range for Gson to read it.
     */
    @SerializedName("jifen")
    private int integral;

    public double getBalance()
    {
        return balance;
    }

    public int getIntegral()
    {
        return integral;
    }

    public String getPhotoUrl()
    {
        return photoUrl;
    }

    public String getUserId()
    {
        return userId;
    }

    public String getUsername()
    {
        return username;
    }

    public void setBalance(double balance)
    {
        this.balance = balance;
    }

    public void setIntegral(int integral)
    {
        this.integral = integral;
    }

    public void setPhotoUrl(String photoUrl)
    {
        this.photoUrl = photoUrl;
    }

    public void setUserId(String userId)
    {
        this.userId = userId;
    }

    public void setUsername(String username)
    {
        this.username = username;
    }
}
