package com.welvorio.androidmobile.model;

import com.google.gson.annotations.SerializedName;
import com.welvorio.androidmobile.base.BaseModel;

/**
 * A failed request's message, or a reply that carries only a message (homes/showPopup).
 */
public class ErrorModel extends BaseModel {

    @SerializedName("message")
    private String message;

    public ErrorModel() {
    }

    public ErrorModel(String message) {
        this.message = message;
    }

    /**
     * "" when there is no message.
     */
    public String getMessage() {
        return message != null ? message : "";
    }
}
