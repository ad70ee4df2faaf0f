/*
 * Gson-mapped vendor profile that bundles the vendor with portfolios, reviews, info entries,
 * suggested vendors and a feed, and builds labels and an info text from them.
 */
package com.welvorio.androidmobile.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.welvorio.androidmobile.base.BaseModel;

import java.util.ArrayList;
import java.util.List;

public class GetVendorProfileModel extends BaseModel {

    @SerializedName("vendor")
    public VendorModel vendor;

    @SerializedName("portfolios")
    public List<PortfolioModel> portfolios = new ArrayList<>();

    @SerializedName("reviews")
    public List<ReviewModel> reviews = new ArrayList<>();

    @SerializedName("info")
    public List<InforModel> infor = new ArrayList<>();

    @SerializedName("countPortfolios")
    public int countPortfolios;

    @SerializedName("countReviews")
    public int countReviews;

    @SerializedName("vendorYouMayLike")
    public List<VendorModel> vendorYouMayLike = new ArrayList<>();

    @SerializedName("isShowInstagramFeed")
    public boolean isShowInstagramFeed;

    @SerializedName("instagramFeed")
    public ArrayList<ImageModel> instagramFeed = new ArrayList<>();

    public String getStringCountPortfolios() {
        // For example, countPortfolios 12 gives "View all (12)".
        return "View all " + "(" + countPortfolios + ")";
    }

    public String getStringCountReview() {
        return "View all " + "(" + countReviews + ")";

    }

    /**
     * Joins each info entry that has a non-empty answer as question, newline, answer. The
     * double-newline separator is decided by index, not by whether later entries print: with three
     * entries whose third answer is empty, the result is "Q1\nA1\n\nQ2\nA2\n\n".
     */
    public String getStringInfor() {
        StringBuilder stringBuilder = new StringBuilder();
        int size = infor.size();
        for (int i = 0; i < size; i++) {
            InforModel model = infor.get(i);
            if (!TextUtils.isEmpty(model.getAnwser())){
                stringBuilder.append(model.getQuestion()).append("\n");
                stringBuilder.append(model.getAnwser()).append(i != size - 1 ? "\n\n" : "");
            }
        }
        return stringBuilder.toString();
    }

    public String getStringCountFeed() {
        // Counts the feed list's size, not a server-sent total, e.g. 4 images give "View all (4)".
        return "View all " + "(" + instagramFeed.size() + ")";

    }
}
