/*
 * Holds the single "message" string that Gson reads from a response object.
 */
package com.welvorio.androidmobile.model;

import com.google.gson.annotations.SerializedName;
import com.welvorio.androidmobile.base.BaseModel;

public class ViewActionModel extends BaseModel {
    @SerializedName("message")
    public String message;
}
