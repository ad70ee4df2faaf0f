/*
 * Gson model of one price list row; each getter returns "" in place of null, so the row can be
 * shown directly.
 */
package com.welvorio.androidmobile.model;

import com.google.gson.annotations.SerializedName;
import com.welvorio.androidmobile.base.BaseModel;

public class PriceListModel extends BaseModel {

	@SerializedName("id")
	public Integer id;

	/**
	 * The product name comes from the "sub_category_name" key.
	 */
	@SerializedName("sub_category_name")
	private String productName;

	@SerializedName("description")
	private String description;

	/**
	 * Kept as the text the server sends, not parsed into a number.
	 */
	@SerializedName("price_value")
	private String priceValue;

	@SerializedName("price_name")
	private String priceName;

	public String getProductName() {
		return (productName != null) ? productName : "";
	}

	public String getDescription() {
		return (description != null) ? description : "";
	}

	public String getPriceValue() {
		return (priceValue != null) ? priceValue : "";
	}

	public String getPriceName() {
		return (priceName != null) ? priceName : "";
	}
}
