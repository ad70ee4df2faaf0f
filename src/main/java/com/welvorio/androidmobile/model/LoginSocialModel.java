/*
 * Gson model of a social login reply with the same three keys as the plain login reply: message,
 * isCheck and customer.
 */
package com.welvorio.androidmobile.model;

import com.google.gson.annotations.SerializedName;
import com.welvorio.androidmobile.base.BaseModel;

public class LoginSocialModel extends BaseModel {

	@SerializedName("message")
	public String message;

	@SerializedName("isCheck")
	public boolean isCheck;

	@SerializedName("customer")
	public CustomerModel customer;

}
