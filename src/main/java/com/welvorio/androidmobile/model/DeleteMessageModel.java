package com.welvorio.androidmobile.model;

import com.google.gson.annotations.SerializedName;
import com.welvorio.androidmobile.base.BaseModel;

/**
 * Holds only the server's "message" text.
 */
public class DeleteMessageModel extends BaseModel {

    @SerializedName("message")
    public String message;
}
