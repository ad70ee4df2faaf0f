/*
 * Gson-mapped favourites response pairing a customer with their vendors and a count.
 */
package com.welvorio.androidmobile.model;

import com.google.gson.annotations.SerializedName;
import com.welvorio.androidmobile.base.BaseModel;

import java.util.ArrayList;
import java.util.List;

public class AllFavouriteModel extends BaseModel {

    @SerializedName("customer")
    public CustomerModel customer;

    @SerializedName("vendors")
    public List<VendorModel> vendors = new ArrayList<>();

    @SerializedName("count")
    public int count;

}
