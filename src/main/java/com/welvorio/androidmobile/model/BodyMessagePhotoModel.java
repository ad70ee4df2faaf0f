/*
 * Gson-mapped response body that carries only one message string.
 */
package com.welvorio.androidmobile.model;

import com.google.gson.annotations.SerializedName;
import com.welvorio.androidmobile.base.BaseModel;

public class BodyMessagePhotoModel extends BaseModel {

    @SerializedName("message")
    public String message;
}
