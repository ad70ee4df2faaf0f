/*
 * Gson model of a vendor portfolio: title, categories, counters, links, description and its list
 * of ImageModel pictures. Getters turn the raw fields into display text with labels, defaults and
 * counts. The love and favour flags have setters, so the model can be updated in place.
 */
package com.welvorio.androidmobile.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.welvorio.androidmobile.base.BaseModel;

import java.util.ArrayList;

public class PortfolioModel extends BaseModel {

	@SerializedName("title")
	private String title;

	@SerializedName("category")
	private String category;

	@SerializedName("subCategory")
	public String subCategory;

	@SerializedName("id")
	public Integer id;

	@SerializedName("isLove")
	private Boolean isLove;

	/**
	 * The JSON key "countLove" fills countFavourite, which is read through
	 * getStringCountFavourite.
	 */
	@SerializedName("countLove")
	private Integer countFavourite;

	@SerializedName("url")
	private String url;

	@SerializedName("urlDeepLink")
	private String urlDeepLink;

	@SerializedName("photography")
	public String photography;

	@SerializedName("countView")
	private Integer countView;

	@SerializedName("description")
	public String description;

	@SerializedName("isFavor")
	private Boolean isFavor;

	@SerializedName("countLovePortfolio")
	public int countLovePortfolio;

	@SerializedName("imgPortfolio")
	public ArrayList<ImageModel> imgPortfolio = new ArrayList<>();

	public String getUrlDeepLink() {
		if (urlDeepLink == null) urlDeepLink = "";
		if (!urlDeepLink.startsWith("http")) {
			urlDeepLink = "https://" + urlDeepLink;
		}
		return urlDeepLink;
	}

	public String getPhotography() {
		return (photography != null) ? "Photography: " + photography : "Photography: ";
	}

	public String getUrl() {
		if (TextUtils.isEmpty(url)) {
			// Fixed fallback address, returned when url is null or empty.
			return "http://vendor-portal.example/";
		} else {
			return url;
		}
	}

	public String getTitle() {
		return (title != null) ? title : "";
	}

	public String getDisplayCategory() {
		return (category != null) ? "Categories: " + category : "Categories: ";
	}

	/**
	 * Counts the entries in imgPortfolio, so three images give "3 Work(s)".
	 */
	public String getWorks() {
		return imgPortfolio.size() + " Work(s)";
	}

	public String getStringCountFavourite() {
		return String.valueOf(countFavourite != null ? countFavourite : 0);
	}

	public String getStringCountView() {
		return String.valueOf(countView != null ? countView : 0);
	}

	public boolean getLove() {
		return (isLove != null) ? isLove : false;
	}

	public void setLove(Boolean isLove) {
		this.isLove = isLove;
	}


	public Integer getId() {
		return id;
	}

	public Boolean getFavor() {
		return (isFavor != null) ? isFavor : false;
	}

	public void setFavor(Boolean isFavor) {
		this.isFavor = isFavor;
	}

	public String getDescription() {
		return description != null ? description : "";
	}

	public String getStringCountLove() {
		// Picks the singular only for exactly 1: 1 gives "1 like", and 0 gives "0 likes".
		return countLovePortfolio + (countLovePortfolio == 1 ? " like" : " likes");
	}
}
