/*
 * Gson-mapped response listing countries, starting as an empty list.
 */
package com.welvorio.androidmobile.model;

import com.google.gson.annotations.SerializedName;
import com.welvorio.androidmobile.base.BaseModel;

import java.util.ArrayList;
import java.util.List;

public class GetCountriesModel extends BaseModel {
    @SerializedName("countries")
    public List<CountryModel> countries = new ArrayList<>();
}
