package com.mi.elu.entity;

import com.a.a.a.c_2;

import java.io.Serializable;

/**
 * Each field carries a c_2 name that differs from its Java name. Renaming a field leaves that
 * string unchanged.
 */
public class User implements Serializable
{

    @c_2(a = "id")
    private String userId;

    @c_2(a = "loginName")
    private String username;

    @c_2(a = "headImage")
    private String photoUrl;

    /**
     * A double, so fractional amounts carry binary rounding; for example, 0.1 + 0.2 is not exactly
     * 0.3.
     */
    @c_2(a = "yuBal")
    private double balance;

    @c_2(a = "jifen")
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
