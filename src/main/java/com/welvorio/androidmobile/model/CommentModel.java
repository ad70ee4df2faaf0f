/*
 * Gson-mapped comment whose text getters return an empty string instead of null and whose creation
 * time is turned into display text.
 */
package com.welvorio.androidmobile.model;

import com.google.gson.annotations.SerializedName;
import com.welvorio.androidmobile.base.BaseModel;
import com.welvorio.androidmobile.utils.MummyUtils;

public class CommentModel extends BaseModel {

    @SerializedName("id")
    public Integer id;

    @SerializedName("comment")
    private String comment;

    @SerializedName("customer_name")
    private String customerName;

    @SerializedName("created_at")
    public long createdAt;

    @SerializedName("photo")
    private String photo;

    /**
     * A plain flag decoded from the "isRemove" key that falls back to false when the key is
     * absent.
     */
    @SerializedName("isRemove")
    public boolean isRemove;

    public String getPhoto() {
        return photo != null ? photo : "";
    }

    public String getCustomerName() {
        return customerName != null ? customerName : "";
    }

    public String getStringTime() {
        // Passes the raw createdAt value unchanged to the utility for formatting.
        return MummyUtils.convertTimeStampToDate(createdAt);
    }

    public String getComment() {
        return this.comment != null ? this.comment : "";
    }
}
