/*
 * Holds one home banner as Gson reads it from JSON, filling each field from the key named in its
 * SerializedName annotation. The fields have no initial values, so any key missing from the JSON
 * leaves its field null, and this includes the lists. The class does no checking or conversion of
 * its own; callers read the values through the getters and decide what the banner does.
 */
package com.welvorio.androidmobile.model;

import com.google.gson.annotations.SerializedName;
import com.welvorio.androidmobile.base.BaseModel;

import java.util.ArrayList;

/**
 * A home banner. Type "0" opens link in a web view; any other type runs a search with the id
 * lists and the first keyword.
 */
public class BannerModel extends BaseModel {

    @SerializedName("id")
    private String id;

    @SerializedName("file")
    private String file;

    @SerializedName("link")
    private String link;

    @SerializedName("title")
    private String title;

    /**
     * Gson's String adapter also reads a JSON number into this field as text, so a type sent as 0
     * and one sent as "0" both end up as the string "0".
     */
    @SerializedName("type")
    private String type;

    /**
     * category, vendors, country, subcategory and excludevendors are the id lists a search banner
     * passes on. Each one stays null, not empty, when its key is absent from the JSON.
     */
    @SerializedName("category")
    private ArrayList<String> category;

    @SerializedName("vendors")
    private ArrayList<String> vendors;

    @SerializedName("country")
    private ArrayList<String> country;

    /**
     * Reading index 0 of this list throws if the list is null or empty, so check it before taking
     * the first keyword.
     */
    @SerializedName("keywords")
    private ArrayList<String> keywords;

    @SerializedName("subcategory")
    private ArrayList<String> subcategory;

    @SerializedName("excludevendors")
    private ArrayList<String> excludevendors;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFile() {
        return file;
    }

    public void setFile(String file) {
        this.file = file;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Returns the model's own list, not a copy, so changes made through it show up in the model.
     */
    public ArrayList<String> getCategory() {
        return category;
    }

    public void setCategory(ArrayList<String> category) {
        this.category = category;
    }

    public ArrayList<String> getVendors() {
        return vendors;
    }

    public void setVendors(ArrayList<String> vendors) {
        this.vendors = vendors;
    }

    public ArrayList<String> getCountry() {
        return country;
    }

    public void setCountry(ArrayList<String> country) {
        this.country = country;
    }

    public ArrayList<String> getKeywords() {
        return keywords;
    }

    public void setKeywords(ArrayList<String> keywords) {
        this.keywords = keywords;
    }

    public ArrayList<String> getSubcategory() {
        return subcategory;
    }

    public void setSubcategory(ArrayList<String> subcategory) {
        this.subcategory = subcategory;
    }

    public ArrayList<String> getExcludevendors() {
        return excludevendors;
    }

    public void setExcludevendors(ArrayList<String> excludevendors) {
        this.excludevendors = excludevendors;
    }
}
