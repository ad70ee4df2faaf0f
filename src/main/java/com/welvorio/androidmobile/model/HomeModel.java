/*
 * Gson-mapped home screen payload holding banners, vendors, advertisements and a maximum page
 * number. All three lists start empty rather than null.
 */
package com.welvorio.androidmobile.model;

import com.google.gson.annotations.SerializedName;
import com.welvorio.androidmobile.base.BaseModel;

import java.util.ArrayList;
import java.util.List;

public class HomeModel extends BaseModel {

    @SerializedName("homes")
    public List<BannerModel> homes = new ArrayList<>();

    @SerializedName("vendors")
    public List<VendorModel> vendors = new ArrayList<>();

    @SerializedName("maxPage")
    public int maxPage;

    @SerializedName("advertisement")
    public List<AdvertisementModel> advertisement = new ArrayList<>();
}
