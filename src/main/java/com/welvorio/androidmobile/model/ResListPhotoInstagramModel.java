/*
 * Gson model of one page of feed photos as ImageModel entries, with the maxPage value; the list
 * starts empty.
 */
package com.welvorio.androidmobile.model;

import com.google.gson.annotations.SerializedName;
import com.welvorio.androidmobile.base.BaseModel;

import java.util.ArrayList;

public class ResListPhotoInstagramModel extends BaseModel {

	@SerializedName("maxPage")
	public int maxPage;

	@SerializedName("instagramFeed")
	public ArrayList<ImageModel> photos = new ArrayList<>();

}
