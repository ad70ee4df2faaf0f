package com.welvorio.androidmobile.others.enums;

/**
 * The app's own text pages a web view can show.
 */
public enum TypeWebViewEnum {

    TERMS_AND_CONDITIONS("Terms and Conditions"),
    ABOUT("About"),
    CONTACT("Contact"),
    PRIVACY_POLICY("Privacy Policy");

    private String mTitle;

    TypeWebViewEnum(String title) {
        mTitle = title;
    }

    public String getTitle() {
        return mTitle;
    }
}
