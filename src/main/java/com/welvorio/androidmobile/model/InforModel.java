/*
 * Gson model of one question-and-answer pair; getAnwser maps a missing answer to "", while
 * getQuestion may return null.
 */
package com.welvorio.androidmobile.model;

import com.google.gson.annotations.SerializedName;
import com.welvorio.androidmobile.base.BaseModel;

public class InforModel extends BaseModel {

	@SerializedName("question")
	private String question;

	@SerializedName("anwser")
	private String anwser;

	public String getQuestion() {
		return question;
	}

	public String getAnwser() {
		return (anwser != null) ? anwser : "";
	}
}
