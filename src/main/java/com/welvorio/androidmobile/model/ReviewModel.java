/*
 * Gson model of a customer review of a vendor: text, rating, timestamp, vendor details, location,
 * categories and an optional reply. Getters build display strings from the raw fields, with
 * getStringCityCategory chaining getCountryCity and getCategorySub. Setters let content, title and
 * rating be changed in place.
 */
package com.welvorio.androidmobile.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.welvorio.androidmobile.base.BaseModel;
import com.welvorio.androidmobile.utils.MummyUtils;

/**
 * Review with vendor details. Only some getters default nulls to "". getVendorPhoto returns the
 * raw value.
 */
public class ReviewModel extends BaseModel {
	@SerializedName("id")
	public Integer id;
	@SerializedName("category")
	private String category;
	@SerializedName("vendor_name")
	private String vendorName;
	@SerializedName("title")
	private String title;
	@SerializedName("content")
	private String content;
	/**
	 * Primitive float, so a missing rating reads as 0.
	 */
	@SerializedName("rating")
	private float rating;
	@SerializedName("photo")
	private String photo;
	@SerializedName("customer_name")
	private String customer_name;
	@SerializedName("isReview")
	private boolean isReview;
	@SerializedName("created_at")
	private Integer createdAt;
	/**
	 * Boxed, so getIdVendor returns null when the key is absent; the same holds for id and getId.
	 */
	@SerializedName("vendor_id")
	private Integer idVendor;
	@SerializedName("memberShip")
	public int memberShip;
	@SerializedName("vendor_photo")
	private String vendorPhoto;
	@SerializedName("city")
	private String city;
	@SerializedName("country")
	private String country;
	@SerializedName("subCategory")
	private String subCategory;
	@SerializedName("reviewReply")
	public ReviewReplyModel reviewReply;


	/**
	 * Explicit no-arg constructor, so an empty review can be built and then filled through the
	 * setters.
	 */
	public ReviewModel() {
	}

	public String getCategory() {
		return (category != null) ? category : "";
	}

	public String getVendorName() {
		return (vendorName != null) ? vendorName : "";
	}

	public String getTitle() {
		return (title != null) ? title : "";
	}

	public String getContent() {
		return (content != null) ? content : "";
	}

	/**
	 * Passes the boxed created_at as an int to the shared date formatter; "" when it is absent.
	 */
	public String getStringTime() {
		return (createdAt != null) ? MummyUtils.convertTimeStampToDate(createdAt.intValue()) : "";
	}

	public float getRating() {
		return rating;
	}

	public String getPhoto() {
		return (photo != null) ? photo : "";
	}

	public String getCustomerName() {
		return (customer_name != null) ? customer_name : "";
	}

	public boolean isReview() {
		return isReview;
	}

	public Integer getId() {
		return id;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setRating(float rating) {
		this.rating = rating;
	}

	public Integer getIdVendor() {
		return idVendor;
	}

	public String getVendorPhoto() {
		return vendorPhoto;
	}

	public String getCountry() {
		return (country != null) ? country : "";
	}

	public String getCity() {
		return (city != null) ? city : "";
	}

	public String getSubCategory() {
		return (subCategory != null) ? subCategory : "";
	}

	public String getCountryCity() {
		// Adds ", " only after a non-empty country; an empty country yields just the city.
		return getCountry() + (!TextUtils.isEmpty(getCountry()) ? ", " + getCity() : getCity());
	}

	public String getCategorySub() {
		// Same rule as getCountryCity, applied to category and subCategory.
		return getCategory() + (!TextUtils.isEmpty(getCategory()) ? ", " + getSubCategory() : getSubCategory());
	}

	public String getStringCityCategory() {
		// Joins both parts with a bullet: all four values set gives "France, Paris • Music, DJ",
		// and all four empty gives " • ".
		return getCountryCity() + " \u2022 " + getCategorySub();
	}
}
