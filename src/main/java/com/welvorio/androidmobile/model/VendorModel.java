/*
 * Gson fills these fields from a vendor JSON object by the keys in @SerializedName, and the
 * getters turn that raw data into display-ready values. Most getters replace null with an empty
 * string, false, zero or 720, so views rarely handle null themselves. The category, subcategory,
 * country and city getters add an HTML-underlined "+count" suffix, and the composite getters join
 * those pieces with separators into one line of text. getUrlDeepLink is the only getter that
 * writes back to its field.
 */
package com.welvorio.androidmobile.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.welvorio.androidmobile.base.BaseModel;

import java.util.ArrayList;
import java.util.List;

public class VendorModel extends BaseModel {
    @SerializedName("id")
    private Integer id;

    @SerializedName("categoryName")
    private String categoryName;

    @SerializedName("category")
    private String category;

    /**
     * Primitive, so a missing key leaves it false; read through getCredit.
     */
    @SerializedName("is_Credit")
    private boolean is_Credit;

    @SerializedName("subCategory")
    private String subCategory;

    @SerializedName("name")
    private String name;

    /**
     * Kept as text and parsed to an int only in getPortfolioPrimary.
     */
    @SerializedName("portfolioPrimary")
    private String portfolioPrimary;

    @SerializedName("phoneCode")
    private String phoneCode;

    @SerializedName("phone")
    private String phone;

    @SerializedName("country")
    private String country;

    @SerializedName("city")
    private String city;

    @SerializedName("priceRange")
    private String priceRange;

    /**
     * Public primitives read directly; a missing key leaves 0.0, which looks the same as a real
     * zero coordinate.
     */
    @SerializedName("lat")
    public double lat;

    @SerializedName("lng")
    public double lng;

    @SerializedName("created_at")
    private Object createdAt;

    @SerializedName("updated_at")
    private Object updatedAt;

    @SerializedName("url")
    private String url;

    @SerializedName("urlDeepLink")
    private String urlDeepLink;

    /**
     * Typed as Object, so Gson stores a JSON number here as a Double, which getWidth and getHeight
     * unbox.
     */
    @SerializedName("width")
    private Object width;

    @SerializedName("height")
    private Object height;

    @SerializedName("photo")
    private String photo;

    @SerializedName("android_marker")
    private String android_marker;

    @SerializedName("android_selected_marker")
    private String android_selected_marker;

    @SerializedName("email")
    private String email;

    @SerializedName("description")
    private String description;

    @SerializedName("about_business")
    private String about_business;

    /**
     * These counts become the "+N" suffix built by getColoredSpanned.
     */
    @SerializedName("countCategory")
    private int countCategory;

    @SerializedName("countSubCategory")
    private int countSubCategory;

    @SerializedName("countCountry")
    private int countCountry;

    @SerializedName("countCity")
    private int countCity;

    /**
     * Boxed so an absent count stays null; getStringReview treats that as 0.
     */
    @SerializedName("countReview")
    public Integer countReview;

    @SerializedName("isFavor")
    private Boolean isFavor;

    /**
     * The field name differs from its JSON key "isSaveVendor"; getIsSaved reports null as false.
     */
    @SerializedName("isSaveVendor")
    private Boolean isSaved;

    @SerializedName("social_media_link")
    public SocialLinkModel socialLink;

    @SerializedName("other_contact")
    public List<ContactModel> other_contact = new ArrayList<>();

    @SerializedName("rating")
    public float rating;

    @SerializedName("memberShip")
    public int memberShip;

    public SocialLinkModel getSocialLink() {
        // A missing link object yields a fresh empty SocialLinkModel, so changes made to it are
        // not kept on this vendor.
        return socialLink != null ? socialLink : new SocialLinkModel();
    }

    public String getMarker() {
        return TextUtils.isEmpty(android_marker) ? "" : android_marker;
    }

    public String getSelected_marker() {
        return TextUtils.isEmpty(android_selected_marker) ? "" : android_selected_marker;
    }

    public String getUrl() {
        return TextUtils.isEmpty(url) ? "" : url;
    }

    public String getStringReview() {
        // Example: null gives "0 reviews" and 1 gives "1 reviews"; there is no singular form.
        return (countReview != null ? countReview : 0) + " reviews";
    }

    public String getPhoto() {
        return photo != null ? photo : "";
    }

    public double getWidth() {
        // Unboxing cast: it works when Gson stored a Double, and any other runtime type throws
        // ClassCastException.
        return width != null ? (double) width : 720;
    }

    public double getHeight() {
        return height != null ? (double) height : 720;
    }

    /**
     * This reads getWidth and getHeight, so an absent field counts as 720.
     */
    public double getRatio() {
        // Example: width 1080 and height 1350 give 1.25; both missing give 1.0.
        return getHeight() / getWidth();
    }

    public Boolean getFavor() {
        return isFavor != null ? isFavor : false;
    }

    public Boolean getIsSaved() {
        return isSaved != null ? isSaved : false;
    }

    public Integer getId() {
        return id;
    }

    public void setFavor(Boolean favor) {
        isFavor = favor;
    }

    public String getPriceRange() {
        return priceRange != null ? priceRange : "";
    }

    public String getCountryCity() {
        // getCountry is non-empty whenever country is non-null, because the suffix is always
        // added, so the comma appears even for an empty country string. Example: country "Spain",
        // countCountry 2, city "Madrid", countCity 0 gives "Spain" plus the "+2" suffix, then ",
        // Madrid" plus the "+0" suffix.
        return getCountry() + (!TextUtils.isEmpty(getCountry()) ? ", " + getCity() : getCity());
    }

    /**
     * When there is a subcategory, the two parts are joined with ", " if the category text is
     * non-empty. Otherwise the category text stands alone.
     */
    public String getCategorySub() {
        // In the second branch subCategory is null or empty, so getSubCategory adds "" for null,
        // or only the suffix for "" with a non-zero count.
        return !TextUtils.isEmpty(subCategory) ? getCategory() + (!TextUtils.isEmpty(getCategory()) ? ", " + getSubCategory() : getSubCategory())
                : getCategory() + getSubCategory();
    }

    public String getStringCityCategory() {
        return getCountryCity() + " • " + getCategorySub();
    }

    public String getStringPhoneNumber() {
        // Code and number are joined with no space: phoneCode "34" and phone "600111222" give
        // "+34600111222". An empty phone gives "" even when a code exists.
        return !TextUtils.isEmpty(getPhone()) ? getPhoneCode() + getPhone() : "";
    }

    public String getName() {
        return name != null ? name : "";
    }

    public String getCategory() {
        // The suffix is added whenever category is non-null, even when countCategory is 0, which
        // shows "+0".
        return category != null ? category + getColoredSpanned(countCategory) : "";
    }

    public String getSubCategory() {
        // Unlike the category, country and city getters, this one adds the suffix only when
        // countSubCategory is non-zero.
        return countSubCategory != 0 ? subCategory != null ? subCategory + getColoredSpanned(countSubCategory) : "" : subCategory != null ? subCategory : "";
    }

    public String getCountry() {
        return country != null ? country + getColoredSpanned(countCountry) : "";
    }

    private String getColoredSpanned(int count) {
        // Returns HTML markup, so these strings must be rendered as HTML for the underline and
        // colour to show; as plain text the tags appear literally.
        return " <u><font color=" + "#9c8c59" + ">+" + count + "</font></u>";
    }

    public String getCity() {
        return city != null ? city + getColoredSpanned(countCity) : "";
    }

    public String getDescription() {
        return description != null ? description : "";
    }

    public String getPhone() {
        return phone != null ? phone : "";
    }

    public String getPhoneCode() {
        return phoneCode != null ? "+" + phoneCode : "";
    }

    public void setSaved(Boolean saved) {
        isSaved = saved;
    }

    public boolean getCredit() {
        return is_Credit;
    }

    public int getPortfolioPrimary() {
        // Throws NumberFormatException if the text is not a plain integer.
        return TextUtils.isEmpty(portfolioPrimary) ? 0 : Integer.parseInt(portfolioPrimary);
    }

    public String getCategoryName() {
        return categoryName != null ? categoryName : "";
    }

    public String getUrlDeepLink() {
        // This getter changes the field, so after the first call it holds the normalised value and
        // later calls return the same string.
        if (urlDeepLink == null) {
            urlDeepLink = "";
        }
        if (!urlDeepLink.startsWith("http")) {
            urlDeepLink = "https://" + urlDeepLink;
        }
        return urlDeepLink;
    }

    public String getAbout_business() {
        return about_business != null ? about_business : "";
    }

}
