/*
 * Gson model of a portfolio detail reply: the comment total, one PortfolioModel under the
 * "portfolios" key, its comments and the owning vendor.
 */
package com.welvorio.androidmobile.model;

import com.google.gson.annotations.SerializedName;
import com.welvorio.androidmobile.base.BaseModel;

import java.util.List;

public class PostPortfolioModel extends BaseModel {

	@SerializedName("countAllComment")
	public Integer countComment;

	@SerializedName("portfolios")
	public PortfolioModel portfolio;

	@SerializedName("allComment")
	public List<CommentModel> comments;

	@SerializedName("vendor")
	public VendorModel vendor;

}
