/*
 * Gson model of a feed detail reply: the "instagramFeed" photos as ImageModel entries, starting
 * empty, plus account info. Its own Infor mirrors ImageModel.Infor, and getCaption returns "" for
 * null.
 */
package com.welvorio.androidmobile.model;

import com.google.gson.annotations.SerializedName;
import com.welvorio.androidmobile.base.BaseModel;

import java.util.ArrayList;

public class ResInstagramFeedDetailModel extends BaseModel {

	@SerializedName("instagramFeed")
	public ArrayList<ImageModel> photos = new ArrayList<>();

	@SerializedName("info")
	public Infor infor;

	public static class Infor extends BaseModel {

		@SerializedName("caption")
		private String caption;

		@SerializedName("full_name")
		public String full_name;

		@SerializedName("username")
		public String username;

		public String getCaption() {
			return (caption != null) ? caption : "";
		}
	}

}
