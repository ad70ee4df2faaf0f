package com.welvorio.androidmobile.network.builder;

import java.util.LinkedHashMap;

/**
 * Request parameters in the order they are added. The map is sent as a Gson JSON body or as query
 * parameters, depending on the endpoint.
 */
public class ApiParams {

    private LinkedHashMap<String, Object> params = new LinkedHashMap<>();

    /**
     * Adding a key again replaces its value.
     */
    public void add(String key, Object value) {
        params.put(key, value);
    }

    public LinkedHashMap<String, Object> getParams() {
        return params;
    }
}
