/*
 * Gson-mapped category record; the name and photo getters return an empty string instead of null.
 */
package com.welvorio.androidmobile.model;

import com.google.gson.annotations.SerializedName;
import com.welvorio.androidmobile.base.BaseModel;

public class CategoryModel extends BaseModel {

    @SerializedName("id")
    public Integer id;

    @SerializedName("name")
    private String name;

    @SerializedName("sorts")
    public Integer sorts;

    @SerializedName("status")
    public Integer status;

    @SerializedName("description")
    public String description;

    /**
     * Typed as Object so any JSON value, whether number, string or null, maps into it without a
     * type mismatch.
     */
    @SerializedName("country_id")
    public Object countryId;

    @SerializedName("is_deleted")
    public Object isDeleted;

    @SerializedName("photo")
    private String photo;

    public String getName() {
        return name != null ? name : "";
    }

    public String getPhoto() {
        return photo != null ? photo : "";
    }

}
