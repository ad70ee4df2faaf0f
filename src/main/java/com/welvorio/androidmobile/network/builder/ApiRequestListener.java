/*
 * Declares the callback that receives an outgoing API request: a request code, the target result
 * type, and the Retrofit call producing JSON.
 */
package com.welvorio.androidmobile.network.builder;

import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import retrofit2.Call;

/**
 * request api listener
 */
public interface ApiRequestListener {
    void onRequestApi(int requestCode, Type type, Call<JsonObject> request);
}
