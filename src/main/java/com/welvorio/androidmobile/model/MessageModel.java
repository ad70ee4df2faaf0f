/*
 * Gson model of one message between a sender and a receiver. String getters return "" for null,
 * the read flag is stored as a 0/1 int behind Boolean accessors, and getCountryCity joins country
 * and city for display.
 */
package com.welvorio.androidmobile.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.welvorio.androidmobile.base.BaseModel;

public class MessageModel extends BaseModel {

	@SerializedName("id")
	public Integer id;

	@SerializedName("sender_id")
	public Integer senderId;

	@SerializedName("receiver_id")
	public Integer receiverId;

	@SerializedName("status")
	public Integer status;

	@SerializedName("created_at")
	public Integer createdAt = 0;

	@SerializedName("subject")
	private String subject;

	@SerializedName("photoSender")
	private String photoSender;

	@SerializedName("is_read")
	private int isRead;

	@SerializedName("message")
	private String message;

	@SerializedName("senderName")
	private String senderName;

	@SerializedName("country")
	private String country;

	@SerializedName("city")
	private String city;

	@SerializedName("replyID")
	public Integer replyID = 0;

	public boolean isExpand;

	public String getPhotoSender() {
		return (photoSender != null) ? photoSender : "";
	}

	public String getSubject() {
		return (subject != null) ? subject : "";
	}

	public String getMessage() {
		return (message != null) ? message : "";
	}

	/**
	 * Only a stored 1 reads as true; 0 or any other number reads as false.
	 */
	public Boolean getIsRead() {
		return isRead == 1;
	}

	public void setIsRead(Boolean isRead) {
		this.isRead = isRead ? 1 : 0;
	}

	public String getSenderName() {
		return (senderName != null) ? senderName : "";
	}

	public String getCountry() {
		return (country != null) ? country : "";
	}

	public String getCity() {
		return (city != null) ? city : "";
	}

	public String getCountryCity() {
		// Adds ", " only after a non-empty country: "France" and "Paris" give "France, Paris",
		// while an empty country gives just "Paris".
		return getCountry() + (!TextUtils.isEmpty(getCountry()) ? ", " + getCity() : getCity());
	}
}
