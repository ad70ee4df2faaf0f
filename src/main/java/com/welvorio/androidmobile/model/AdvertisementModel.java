/*
 * Gson-mapped advertisement record whose getters substitute a fixed site address for a missing
 * link and an empty string for null media, and derive an aspect ratio from width and height.
 */
package com.welvorio.androidmobile.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.welvorio.androidmobile.base.BaseModel;

public class AdvertisementModel extends BaseModel {
    @SerializedName("id")
    private Integer id;
    @SerializedName("url")
    private String url;
    @SerializedName("media")
    private String media;
    @SerializedName("type")
    private String type;
    @SerializedName("width")
    private Integer width;
    @SerializedName("height")
    private Integer height;
    @SerializedName("media_thumb")
    private String mediaThumb;

    public String getUrl() {
        // TextUtils.isEmpty covers both null and "", so either falls back to the fixed address.
        return TextUtils.isEmpty(url) ? "http://mainsite.example/" : url;
    }
    
    public String getMedia() {
        return media != null ? media : "";
    }
    
    public Integer getWidth() {
        return width;
    }
    
    public Integer getHeight() {
        return height;
    }
    
    /**
     * Divides as doubles, e.g. height 300 over width 600 gives 0.5. Both boxed fields must be set
     * before calling, because unboxing null throws; a zero width gives Infinity or NaN instead of
     * an exception.
     */
    public double getRatio() {
        return (double) height / width;
    }
}
