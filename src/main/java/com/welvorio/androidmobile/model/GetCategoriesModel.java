/*
 * Gson-mapped response listing categories, starting as an empty list.
 */
package com.welvorio.androidmobile.model;

import com.google.gson.annotations.SerializedName;
import com.welvorio.androidmobile.base.BaseModel;

import java.util.ArrayList;
import java.util.List;

public class GetCategoriesModel extends BaseModel {
    @SerializedName("categories")
    public List<CategoryModel> categories = new ArrayList<>();
}
