/*
 * Gson model of four social profile links: Facebook, Twitter, Instagram and Pinterest. Each getter
 * returns "" for a null or absent key, so callers can test for emptiness instead of null.
 */
package com.welvorio.androidmobile.model;

import com.google.gson.annotations.SerializedName;
import com.welvorio.androidmobile.base.BaseModel;

public class SocialLinkModel extends BaseModel {

	@SerializedName("facebook")
	private String facebook;

	@SerializedName("twitter")
	private String twitter;

	@SerializedName("instagram")
	private String instagram;

	@SerializedName("pinterest")
	private String pinterest;

	public String getFacebook() {
		return (facebook != null) ? facebook : "";
	}

	public String getTwitter() {
		return (twitter != null) ? twitter : "";
	}

	public String getInstagram() {
		return (instagram != null) ? instagram : "";
	}

	public String getPinterest() {
		return (pinterest != null) ? pinterest : "";
	}
}
