/*
 * Declares Retrofit calls for sign-in, registration, social login, password and profile changes
 * under customers/. Each POST sends its Map as a JSON body with no Authorization header; only
 * getLogout carries the token. Each method returns an unstarted Call whose body arrives as a raw
 * Gson JsonObject.
 */
package com.welvorio.androidmobile.network.api;

import com.google.gson.JsonObject;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface ApiAccount {

    /**
     * Sent without a token; ApiProfile.postChangePassword is a separate endpoint under profiles/
     * that does take one.
     */
    @POST("customers/postChangePassword")
    Call<JsonObject> postChangePassword(@Body Map<String, Object> params);

    @POST("customers/postForgotPassword")
    Call<JsonObject> postForgotPassword(@Body Map<String, Object> params);

    @POST("customers/postLogin")
    Call<JsonObject> postLogin(@Body Map<String, Object> params);

    @POST("customers/postRegister")
    Call<JsonObject> postRegister(@Body Map<String, Object> params);

    @POST("customers/postResendEmail")
    Call<JsonObject> postResendEmail(@Body Map<String, Object> params);

    @POST("customers/postSocialLogin")
    Call<JsonObject> postSocialLogin(@Body Map<String, Object> params);

    @POST("customers/postUpdateProfile")
    Call<JsonObject> postUpdateProfile(@Body Map<String, Object> params);

    @GET("customers/getLogout")
    Call<JsonObject> getLogout(@Header("Authorization") String accessToken);
}
