/*
 * Gson-mapped page of portfolios plus the highest page number; both fields start null.
 */
package com.welvorio.androidmobile.model;

import com.google.gson.annotations.SerializedName;
import com.welvorio.androidmobile.base.BaseModel;

import java.util.List;

public class GetAllPortfolioModel extends BaseModel {
    @SerializedName("portfolios")
    public List<PortfolioModel> portfolio;

    @SerializedName("maxPage")
    public Integer maxPage;
}
