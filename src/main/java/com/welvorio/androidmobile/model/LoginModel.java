/*
 * Gson model of a login reply: a message, the isCheck flag and the signed-in customer, all as
 * public fields.
 */
package com.welvorio.androidmobile.model;

import com.google.gson.annotations.SerializedName;
import com.welvorio.androidmobile.base.BaseModel;

public class LoginModel extends BaseModel {

	@SerializedName("message")
	public String message;

	@SerializedName("isCheck")
	public boolean isCheck;

	@SerializedName("customer")
	public CustomerModel customer;
	
}
