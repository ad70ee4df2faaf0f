/*
 * Gson model of a shared link with category, author, URL, title, description and thumbnail. Each
 * getter returns "" for a null field, so views can bind the results without null checks.
 */
package com.welvorio.androidmobile.model;

import com.google.gson.annotations.SerializedName;
import com.welvorio.androidmobile.base.BaseModel;

public class LinkModel extends BaseModel {
    @SerializedName("categoryName")
    private String categoryName;

    @SerializedName("authorName")
    private String authorName;

    @SerializedName("url")
    private String url;

    @SerializedName("title")
    private String title;

    @SerializedName("description")
    public String description;

    @SerializedName("thumbnailUrl")
    private String thumbnailUrl;

    public String getThumbnailUrl() {
        return (thumbnailUrl != null) ? thumbnailUrl : "";
    }

    public String getUrl() {
        return (url != null) ? url : "";
    }

    public String getTitle() {
        return (title != null) ? title : "";
    }

    public String getCategoryName() {
        return (categoryName != null) ? categoryName : "";
    }

    public String getAuthorName() {
        // Adds the "by " prefix only when a name exists: "Ana" gives "by Ana", and null gives ""
        // with no stray prefix.
        return (authorName != null) ? "by " + authorName : "";
    }
}
