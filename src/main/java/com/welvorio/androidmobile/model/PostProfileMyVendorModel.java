/*
 * Gson model of a profile reply: a vendor list that starts empty, the customer, the countMyVendor
 * total and maxPage.
 */
package com.welvorio.androidmobile.model;

import com.google.gson.annotations.SerializedName;
import com.welvorio.androidmobile.base.BaseModel;

import java.util.ArrayList;
import java.util.List;

public class PostProfileMyVendorModel extends BaseModel {

	@SerializedName("vendors")
	public List<VendorModel> vendors = new ArrayList<>();

	@SerializedName("customer")
	public CustomerModel customer;

	@SerializedName("countMyVendor")
	public int countMyVendor;

	@SerializedName("maxPage")
	public int maxPage;

}
