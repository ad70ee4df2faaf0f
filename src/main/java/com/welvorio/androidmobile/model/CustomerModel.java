/*
 * Gson-mapped customer account whose getters turn null strings into "", format a phone number
 * behind a country code, and read two settings as "0" when absent. Loosely typed fields are
 * Object, so any JSON value type maps into them.
 */
package com.welvorio.androidmobile.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.welvorio.androidmobile.base.BaseModel;

public class CustomerModel extends BaseModel {
    @SerializedName("id")
    public int id;

    @SerializedName("google_id")
    private Object googleId;

    @SerializedName("facebook_id")
    private String facebookId;

    @SerializedName("access_token")
    private String token;

    @SerializedName("first_name")
    private String firstName;

    @SerializedName("last_name")
    private String lastName;

    @SerializedName("photo")
    private String photo;

    @SerializedName("name")
    private String name;

    @SerializedName("email")
    private String email;

    @SerializedName("phone")
    private String phone;

    public boolean isCheck;

    @SerializedName("is_verified")
    private Object isVerified;

    @SerializedName("status")
    private Object status;

    @SerializedName("is_deleted")
    private Object isDeleted;

    @SerializedName("phoneCode")
    private String phoneCode;

    @SerializedName("created_at")
    private Object createdAt;

    @SerializedName("updated_at")
    private Object updatedAt;

    /**
     * Mapped from the "password" key as a boolean, so the JSON value there must be true or false.
     */
    @SerializedName("password")
    private boolean isPassword;

    @SerializedName("badgeNumber")
    public int badgeNumber;

    @SerializedName("settingMyMessage")
    private String settingMyMessage;

    @SerializedName("settingMyReview")
    private String settingMyReview;
    public CustomerModel() {
    }

    public void setFacebookId(String facebookId) {
        this.facebookId = facebookId;
    }

    public String getFacebookId() {
        return facebookId != null ? facebookId : "";
    }

    public String getPhoneCode() {
        // Returns the stored phoneCode only when phone is non-empty and not "0"; phone "0" or ""
        // gives "65", while phone "912" with a null phoneCode gives null.
        return !TextUtils.isEmpty(phone) && !phone.equals("0") ? phoneCode : "65";
    }

    public String getFirstName() {
        return firstName != null ? firstName : "";
    }

    public String getLastName() {
        return lastName != null ? lastName : "";
    }

    public String getToken() {
        return token != null ? token : "";
    }

    public String getPhoto() {
        return photo != null ? photo : "";
    }

    public String getName() {
        return name != null ? name : "";
    }

    public String getEmail() {
        return email != null ? email : "";
    }

    public String getPhone() {
        return phone != null ? phone : "";
    }

    public boolean isPassword() {
        return isPassword;
    }

    public String getStringPhoneNumber() {
        // With phone "912" and code "65" this gives "(+65) 912"; an empty phone gives "(+65) ".
        return "(+" + getPhoneCode() + ") " + getPhone();
    }


    public String getSettingMyMessage() {
        // Returns the string "0" when the setting is absent; getSettingMyReview below follows the
        // same rule.
        return settingMyMessage != null ? settingMyMessage : "0";
    }

    public String getSettingMyReview() {
        return settingMyReview != null ? settingMyReview : "0";
    }
}
