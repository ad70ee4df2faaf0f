/*
 * Holds the state passed into a photo viewer: a photo list, vendor and portfolio ids, favourite
 * and love flags, text, links and the current position. None of its fields carry @SerializedName,
 * and its getters return false for unset flags and a fixed site address for an empty link.
 */
package com.welvorio.androidmobile.model;

import android.text.TextUtils;

import com.welvorio.androidmobile.base.BaseModel;

import java.util.ArrayList;

public class DisplayPhotoModel extends BaseModel {
    /**
     * Starts as an empty list, so setSinglePhotos can append without any setup.
     */
    private ArrayList<ImageModel> photos = new ArrayList<>();
    private Integer idVendor;
    private Integer idPortfolio;
    /**
     * Public, with an empty-string default rather than null.
     */
    public String typeDisplay = "";
    private Boolean isFavorite;
    private Boolean isLove;
    private String title;
    private String description;
    private String url;
    /**
     * Defaults to 0, the first photo, until setCurrentPosition is called.
     */
    private int currentPosition;
    private String urlDeepLink;

    public ArrayList<ImageModel> getPhotos() {
        return photos;
    }

    public void setPhotos(ArrayList<ImageModel> photos) {
        // Stores the given list itself, so later setSinglePhotos calls add to that same list, and
        // a null list makes setSinglePhotos throw.
        this.photos = photos;
    }

    public void setSinglePhotos(ImageModel photo) {
        photos.add(photo);
    }

    public Integer getIdVendor() {
        return idVendor;
    }

    public void setIdVendor(Integer idVendor) {
        this.idVendor = idVendor;
    }

    public Integer getIdPortfolio() {
        return idPortfolio;
    }

    public void setIdPortfolio(Integer idPortfolio) {
        this.idPortfolio = idPortfolio;
    }

    public Boolean getFavorite() {
        // An unset flag reads as false; getLove follows the same rule.
        return isFavorite != null ? isFavorite : false;
    }

    public void setFavorite(Boolean favorite) {
        isFavorite = favorite;
    }

    public Boolean getLove() {
        return isLove != null ? isLove : false;
    }

    public void setLove(Boolean love) {
        isLove = love;
    }

    public String getUrl() {
        // Both a null and an empty url return the fixed site address.
        return TextUtils.isEmpty(url) ? "http://mainsite.example/" : url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }

    public int getCurrentPosition() {
        return this.currentPosition;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
    
    public void setUrlDeepLink(String urlDeepLink) {
        this.urlDeepLink = urlDeepLink;
    }
    
    public String getUrlDeepLink() {
        return urlDeepLink;
    }
}
