/*
 * Builds the connection details for a chosen server environment by setting a base URL on a fresh
 * ApiConnectDetail and returning it.
 */
package com.welvorio.androidmobile.network.connect;

public class ApiConnectConfig {

    public static ApiConnectDetail createConnectionDetail(ApiConnectType type) {
        ApiConnectDetail connection = new ApiConnectDetail();
        // A null type falls back to DEVELOP, so the switch never sees null and a base URL is
        // always set.
        if (type == null) {
            type = ApiConnectType.DEVELOP;
        }
        switch (type) {
            case STAGING:
                connection.setBaseURL("https://api.shopworld.example/api/v1/");
                break;
            case DEVELOP:
                connection.setBaseURL("https://api.shopworld.example/api/v1/");
                break;
            case LIVE:
                connection.setBaseURL("https://api.shopworld.example/api/v1/");
                break;
            default:
                break;
        }
        return connection;
    }
}
