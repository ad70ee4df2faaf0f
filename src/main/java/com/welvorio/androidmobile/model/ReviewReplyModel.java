/*
 * Gson model of a review reply: its text, "" when null, and a long creation timestamp.
 */
package com.welvorio.androidmobile.model;

import com.google.gson.annotations.SerializedName;
import com.welvorio.androidmobile.base.BaseModel;
import com.welvorio.androidmobile.utils.MummyUtils;

public class ReviewReplyModel extends BaseModel {

	@SerializedName("replyContent")
	private String replyContent;

	@SerializedName("createdAt")
	private long createdAt;

	public String getStringTime() {
		// The primitive createdAt has no absent case: a missing key leaves 0, which is still
		// formatted.
		return MummyUtils.convertTimeStampToDate(createdAt);
	}

	public String getReplyContent() {
		return replyContent != null ? replyContent : "";
	}
}
