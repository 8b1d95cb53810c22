/*
 * Holds one car record of a user, readable by Gson from JSON and also buildable directly from
 * three strings.
 */
package com.mi.elu.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserCar implements Serializable
{

    /**
     * Sets id, car and box but not userId, which stays null until setUserId or Gson fills it; Gson
     * can build the object without calling this constructor.
     */
    public UserCar(String userCarId, String userCar, String userCarBox)
    {
        this.userCarId = userCarId;
        this.userCar = userCar;
        this.userCarBox = userCarBox;
    }

    /**
     * Each key equals its field name, so the annotation only pins the JSON key if a field is
     * renamed.
     */
    @SerializedName("userCarId")
    private String userCarId;

    @SerializedName("userCar")
    private String userCar;

    @SerializedName("userId")
    private String userId;

    @SerializedName("userCarBox")
    private String userCarBox;

    public String getUserCar()
    {
        return userCar;
    }

    public String getUserCarBox()
    {
        return userCarBox;
    }

    public String getUserCarId()
    {
        return userCarId;
    }

    public String getUserId()
    {
        return userId;
    }

    public void setUserCar(String userCar)
    {
        this.userCar = userCar;
    }

    public void setUserCarBox(String userCarBox)
    {
        this.userCarBox = userCarBox;
    }

    public void setUserCarId(String userCarId)
    {
        this.userCarId = userCarId;
    }

    public void setUserId(String userId)
    {
        this.userId = userId;
    }
}
