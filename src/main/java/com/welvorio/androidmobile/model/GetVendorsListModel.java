/*
 * Gson-mapped page of vendors with the highest page number, and the list starts empty.
 */
package com.welvorio.androidmobile.model;

import com.google.gson.annotations.SerializedName;
import com.welvorio.androidmobile.base.BaseModel;

import java.util.ArrayList;
import java.util.List;

public class GetVendorsListModel extends BaseModel {
    @SerializedName("vendors")
    public List<VendorModel> vendors = new ArrayList<>();

    @SerializedName("maxPage")
    public int maxPage;
}
