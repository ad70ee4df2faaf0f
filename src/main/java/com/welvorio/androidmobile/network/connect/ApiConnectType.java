/*
 * Lists the three server environments, each with a lowercase title string that getTitle returns
 * unchanged.
 */
package com.welvorio.androidmobile.network.connect;

public enum ApiConnectType {

    STAGING("staging"),
    DEVELOP("develop"),
    LIVE("live");

    private String mTitle;

    ApiConnectType(String title) {
        mTitle = title;
    }

    public String getTitle() {
        return mTitle;
    }
}
