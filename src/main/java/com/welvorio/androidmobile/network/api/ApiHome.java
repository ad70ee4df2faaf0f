/*
 * Declares the Retrofit endpoints for browsing, searching, messaging, portfolio and review actions
 * under the homes/ path. Each method builds a Call<JsonObject> that sends nothing until execute or
 * enqueue is called, and the response body comes back as a raw Gson JsonObject rather than a model
 * class. Paths are relative, so they resolve against the base URL of the Retrofit instance that
 * creates this interface. Every method takes the access token and sends it as the Authorization
 * header exactly as passed; any other input goes in a JSON body built from a Map or JsonObject, or
 * as query parameters from a QueryMap.
 */
package com.welvorio.androidmobile.network.api;

import com.google.gson.JsonObject;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface ApiHome {

    @GET("homes/getCategory")
    Call<JsonObject> getCategory(@Header("Authorization") String accessToken);

    @GET("homes/getCountries")
    Call<JsonObject> getCountries(@Header("Authorization") String accessToken);

    @GET("homes/showPopup")
    Call<JsonObject> getShowPopup(@Header("Authorization") String accessToken);

    /**
     * Takes a prebuilt Gson JsonObject as the body, as do postSearch and postSearchByName, while
     * most other POSTs here take a Map that the converter turns into JSON.
     */
    @POST("homes/postFilter")
    Call<JsonObject> postFilter(@Header("Authorization") String accessToken, @Body JsonObject params);

    @POST("homes/postSearch")
    Call<JsonObject> postSearch(@Header("Authorization") String accessToken, @Body JsonObject params);

    @POST("homes/postSubCategory")
    Call<JsonObject> postSubCategory(@Header("Authorization") String accessToken, @Body Map<String, Object> params);

    @POST("homes/postCities")
    Call<JsonObject> postCities(@Header("Authorization") String accessToken, @Body Map<String, Object> params);

    @GET("homes/getPriceRange")
    Call<JsonObject> getPriceRange(@Header("Authorization") String accessToken);

    @GET("homes/getProfileMyAccount")
    Call<JsonObject> getProfileMyAccount(@Header("Authorization") String accessToken);

    @POST("homes/postSearchByName")
    Call<JsonObject> postSearchByName(@Header("Authorization") String accessToken, @Body JsonObject params);

    @GET("homes/banner")
    Call<JsonObject> getHomeBanner(@Header("Authorization") String accessToken);

    /**
     * Each QueryMap entry becomes a URL query parameter, because these GET requests carry no body.
     */
    @GET("homes/getHome")
    Call<JsonObject> getHome(@Header("Authorization") String accessToken, @QueryMap Map<String, Object> optionsMap);

    @POST("homes/postSearchNearBy")
    Call<JsonObject> postSearchNearBy(@Header("Authorization") String accessToken, @Body Map<String, Object> params);

    @GET("homes/getMLink")
    Call<JsonObject> getMLink(@Header("Authorization") String accessToken);

    /**
     * Deletes in this interface use POST with the identifiers in the body, not HTTP DELETE.
     */
    @POST("homes/deleteMessage")
    Call<JsonObject> deleteMessage(@Header("Authorization") String accessToken, @Body Map<String, Object> params);

    @GET("homes/getReadMessage")
    Call<JsonObject> getReadMessage(@Header("Authorization") String accessToken, @QueryMap Map<String, Object> optionsMap);

    @POST("homes/postSendMessage")
    Call<JsonObject> postSendMessage(@Header("Authorization") String accessToken, @Body Map<String, Object> params);

    /**
     * Despite the get prefix, this is a POST that sends a body.
     */
    @POST("homes/MessageScreen")
    Call<JsonObject> getMessageScreen(@Header("Authorization") String accessToken, @Body Map<String, Object> params);

    /**
     * Distinct from postSendMessage: this one is a GET that reads with query parameters, while
     * that one POSTs a body.
     */
    @GET("homes/getSendMessage")
    Call<JsonObject> getSendMessage(@Header("Authorization") String accessToken, @QueryMap Map<String, Object> optionsMap);

    @POST("homes/postProfileMyVendor")
    Call<JsonObject> postProfileMyVendor(@Header("Authorization") String accessToken, @Body Map<String, Object> params);

    @POST("homes/postProfileMyReview")
    Call<JsonObject> postProfileMyReview(@Header("Authorization") String accessToken, @Body Map<String, Object> params);

    @POST("homes/postAllPortfolioByVendor")
    Call<JsonObject> postAllPortfolioByVendor(@Header("Authorization") String accessToken, @Body Map<String, Object> params);

    @POST("homes/postLovePortfolio")
    Call<JsonObject> postLovePortfolio(@Header("Authorization") String accessToken, @Body Map<String, Object> params);

    @POST("homes/deleteComment")
    Call<JsonObject> deleteComment(@Header("Authorization") String accessToken, @Body Map<String, Object> params);

    /**
     * Method name and path differ: postPortfolio calls postPortfolioAllComment.
     */
    @POST("homes/postPortfolioAllComment")
    Call<JsonObject> postPortfolio(@Header("Authorization") String accessToken, @Body Map<String, Object> params);

    @POST("homes/postPricelist")
    Call<JsonObject> postPriceList(@Header("Authorization") String accessToken, @Body Map<String, Object> params);

    @POST("homes/postReportReview")
    Call<JsonObject> postReportReview(@Header("Authorization") String accessToken, @Body Map<String, Object> params);

    @POST("homes/sendReview")
    Call<JsonObject> sendReview(@Header("Authorization") String accessToken, @Body Map<String, Object> params);

    @POST("homes/editReview")
    Call<JsonObject> postEditReview(@Header("Authorization") String accessToken, @Body Map<String, Object> params);

    @POST("homes/deleteReview")
    Call<JsonObject> deleteReview(@Header("Authorization") String accessToken, @Body Map<String, Object> params);
}
