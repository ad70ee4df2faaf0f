/*
 * Gson-mapped review page holding reviews, the related customer and a maximum page number.
 */
package com.welvorio.androidmobile.model;

import com.google.gson.annotations.SerializedName;
import com.welvorio.androidmobile.base.BaseModel;

import java.util.ArrayList;
import java.util.List;

public class GetReviewModel extends BaseModel {

    @SerializedName("reviews")
    public List<ReviewModel> reviews = new ArrayList<>();

    @SerializedName("customer")
    public CustomerModel customer;

    @SerializedName("maxPage")
    public int maxPage;

}
