/*
 * Declares Retrofit calls for the signed-in user's profile screens under profiles/, each sending
 * the access token as the Authorization header, plus token-free GETs for static content at the
 * base path. Responses arrive as raw Gson JsonObject trees inside unstarted Calls.
 */
package com.welvorio.androidmobile.network.api;

import com.google.gson.JsonObject;

import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface ApiProfile {

    @POST("profiles/postNotificationScreen")
    Call<JsonObject> postNotificationScreen(@Header("Authorization") String accessToken, @Body Map<String, Object> params);

    @POST("profiles/postAccountDetail")
    Call<JsonObject> postAccountDetail(@Header("Authorization") String accessToken, @Body Map<String, Object> params);

    @POST("profiles/postChangePassword")
    Call<JsonObject> postChangePassword(@Header("Authorization") String accessToken, @Body Map<String, Object> params);

    /**
     * Multipart request: the caller supplies a ready MultipartBody.Part that carries the image's
     * form field name, file name and body.
     */
    @Multipart
    @POST("profiles/postUpdateAvatar")
    Call<JsonObject> postUpdateAvatar(@Header("Authorization") String accessToken, @Part MultipartBody.Part image);

    @POST("profiles/postChildrenDetail")
    Call<JsonObject> postChildrenDetail(@Header("Authorization") String accessToken, @Body Map<String, Object> params);

    /**
     * These content GETs have no token and no profiles/ prefix, so they resolve directly under the
     * base URL.
     */
    @GET("getTermsAndConditions")
    Call<JsonObject> getTermsAndConditions();

    @GET("getContact")
    Call<JsonObject> getContact();

    @GET("getAbout")
    Call<JsonObject> getAbout();

    @GET("getPrivacyPolicy")
    Call<JsonObject> getPrivacyPolicy();

    @GET("getVersion")
    Call<JsonObject> getVersion();
}
