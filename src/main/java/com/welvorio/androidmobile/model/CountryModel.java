/*
 * Gson-mapped country record exposing only its id and name.
 */
package com.welvorio.androidmobile.model;

import com.google.gson.annotations.SerializedName;
import com.welvorio.androidmobile.base.BaseModel;

public class CountryModel extends BaseModel {

    @SerializedName("id")
    private Integer id;

    @SerializedName("sortname")
    private String sortName;

    @SerializedName("name")
    private String name;

    @SerializedName("phonecode")
    private Integer phoneCode;

    @SerializedName("active")
    private Integer active;

    @SerializedName("sorts")
    private Integer sorts;

    @SerializedName("sort")
    private Integer sort;

    public Integer getId() {
        return id;
    }

    /**
     * Unlike most model getters here, this one returns null when the name is absent.
     */
    public String getName() {
        return name;
    }
}
