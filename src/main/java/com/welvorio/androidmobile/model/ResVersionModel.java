/*
 * Gson model holding the version string read from the "android-version" key.
 */
package com.welvorio.androidmobile.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.welvorio.androidmobile.base.BaseModel;

public class ResVersionModel extends BaseModel {
    @SerializedName("android-version")
    private String version;

    public String getVersion() {
        // Null or empty gives "0", never null.
        return (!TextUtils.isEmpty(version)) ? version : "0";
    }
}
