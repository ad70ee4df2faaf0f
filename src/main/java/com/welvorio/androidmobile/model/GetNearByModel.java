/*
 * Gson-mapped response listing nearby vendors, starting as an empty list.
 */
package com.welvorio.androidmobile.model;

import com.google.gson.annotations.SerializedName;
import com.welvorio.androidmobile.base.BaseModel;

import java.util.ArrayList;
import java.util.List;

public class GetNearByModel extends BaseModel {

    @SerializedName("vendors")
    public List<VendorModel> vendors = new ArrayList<>();
}
