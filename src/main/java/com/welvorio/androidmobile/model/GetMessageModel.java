/*
 * Gson-mapped page of messages with a maximum page number and per-folder counts.
 */
package com.welvorio.androidmobile.model;

import com.google.gson.annotations.SerializedName;
import com.welvorio.androidmobile.base.BaseModel;

import java.util.ArrayList;
import java.util.List;

public class GetMessageModel extends BaseModel {

    @SerializedName("messages")
    public List<MessageModel> messages = new ArrayList<>();

    @SerializedName("maxPage")
    public Integer maxPage;

    /**
     * The read and unread counts start at 0, while maxPage and the trash, inbox and send counts
     * start null.
     */
    @SerializedName("countReadMessage")
    public Integer countReadMessage = 0;

    @SerializedName("countUnReadMessage")
    public Integer countUnReadMessage = 0;

    @SerializedName("countTrash")
    public Integer countTrash;

    @SerializedName("countInbox")
    public Integer countInbox;

    @SerializedName("countSend")
    public Integer countSend;
}
