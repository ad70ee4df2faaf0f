/*
 * Gson model of a reply holding price list entries and the maxPage value; the list starts empty
 * rather than null.
 */
package com.welvorio.androidmobile.model;

import com.google.gson.annotations.SerializedName;
import com.welvorio.androidmobile.base.BaseModel;

import java.util.ArrayList;
import java.util.List;

public class PostPriceListModel extends BaseModel {

	@SerializedName("maxPage")
	public int maxPage;

	@SerializedName("pricelist")
	public List<PriceListModel> priceList = new ArrayList<>();

}
