/*
 * Gson-mapped response holding a single comment and a message string.
 */
package com.welvorio.androidmobile.model;

import com.google.gson.annotations.SerializedName;
import com.welvorio.androidmobile.base.BaseModel;

public class GetSingleCommentModel extends BaseModel {

    @SerializedName("comment")
    public CommentModel comment;

    @SerializedName("message")
    public String message;
}
