package com.welvorio.androidmobile.network.connect;

/**
 * Connection settings of one environment; so far only its base URL.
 */
public class ApiConnectDetail {

    private String baseURL;

    public void setBaseURL(String baseURL) {
        this.baseURL = baseURL;
    }

    public String getBaseURL() {
        return baseURL;
    }
}
