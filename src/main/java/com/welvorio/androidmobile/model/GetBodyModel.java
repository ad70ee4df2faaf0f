/*
 * Gson-mapped response whose single body text reads as "" when absent.
 */
package com.welvorio.androidmobile.model;

import com.google.gson.annotations.SerializedName;
import com.welvorio.androidmobile.base.BaseModel;

public class GetBodyModel extends BaseModel {

    @SerializedName("body")
    private String body;

    public String getBody() {
        return body != null ? body : "";
    }
}
