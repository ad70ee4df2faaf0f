package com.welvorio.androidmobile.model;

import com.google.gson.annotations.SerializedName;
import com.welvorio.androidmobile.base.BaseModel;

/**
 * Response that carries only a message.
 */
public class ResendEmailModel extends BaseModel {

	@SerializedName("message")
	public String message;

}
