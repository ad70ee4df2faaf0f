/*
 * Gson model of one image entry: its URL, link, id, type, pixel size and nested poster info. The
 * nested Infor holds the caption, full name and username, and getCaption turns a null caption into
 * "".
 */
package com.welvorio.androidmobile.model;

import com.google.gson.annotations.SerializedName;
import com.welvorio.androidmobile.base.BaseModel;

public class ImageModel extends BaseModel {

    @SerializedName("image")
    public String image;

    @SerializedName("link")
    public String link;

    @SerializedName("id")
    public String id;

    /**
     * Starts as "", so type stays non-null when the key is absent from the JSON.
     */
    @SerializedName("type")
    public String type = "";

    @SerializedName("height")
    public int height;

    @SerializedName("width")
    public int width;

    @SerializedName("info")
    public Infor infor;

    public static class Infor extends BaseModel {

        @SerializedName("caption")
        private String caption;

        @SerializedName("full_name")
        public String full_name;

        @SerializedName("username")
        public String username;

        public String getCaption() {
            return caption != null ? caption : "";
        }
    }
}
