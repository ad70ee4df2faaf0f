/*
 * Gson-mapped response whose "image" key fills a list of link entries.
 */
package com.welvorio.androidmobile.model;

import com.google.gson.annotations.SerializedName;
import com.welvorio.androidmobile.base.BaseModel;

import java.util.ArrayList;
import java.util.List;

public class GetMLinkModel extends BaseModel {
    @SerializedName("image")
    public List<LinkModel> images = new ArrayList<>();
}
