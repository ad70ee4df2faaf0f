/*
 * Gson-mapped reply carrying a single message string.
 */
package com.welvorio.androidmobile.model;

import com.google.gson.annotations.SerializedName;
import com.welvorio.androidmobile.base.BaseModel;

public class GetDeleteModel extends BaseModel {

    @SerializedName("message")
    public String message;
}
