/*
 * Gson-mapped response body carrying a single message string.
 */
package com.welvorio.androidmobile.model;

import com.google.gson.annotations.SerializedName;
import com.welvorio.androidmobile.base.BaseModel;

public class BodyMessageModel extends BaseModel {
    @SerializedName("message")
    public String message;
}
