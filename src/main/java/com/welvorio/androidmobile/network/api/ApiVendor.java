/*
 * Declares Retrofit calls for vendor pages, favourites, saved vendors, Instagram feeds, reviews
 * and comments. Each method sends the access token as the Authorization header and returns an
 * unstarted Call with a raw Gson JsonObject body. GETs take parameters, where they have any,
 * through a QueryMap, and POSTs take a Map sent as JSON. Paths are not all under vendors/: listing
 * and deleting favourites use homes/.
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

public interface ApiVendor {
    @GET("homes/getListFavourite")
    Call<JsonObject> getAllFavourite(@Header("Authorization") String accessToken);

    /**
     * Adding a favourite goes to vendors/, while removing one through postDeleteFavourite goes to
     * homes/.
     */
    @POST("vendors/addFavourite")
    Call<JsonObject> postAddFavourite(@Header("Authorization") String accessToken, @Body Map<String, Object> params);

    @POST("homes/deleteFavourite")
    Call<JsonObject> postDeleteFavourite(@Header("Authorization") String accessToken, @Body Map<String, Object> params);

    @POST("vendors/postListVendorByCategory")
    Call<JsonObject> postListVendorByCategory(@Header("Authorization") String accessToken, @Body Map<String, Object> params);

    @POST("vendors/saveVendor")
    Call<JsonObject> postSaveVendor(@Header("Authorization") String accessToken, @Body Map<String, Object> params);

    @POST("vendors/deleteSaveVendor")
    Call<JsonObject> postDeleteSaveVendor(@Header("Authorization") String accessToken, @Body Map<String, Object> params);

    @GET("vendors/getInstagramFeed")
    Call<JsonObject> getInstagramFeed(@Header("Authorization") String accessToken, @QueryMap Map<String, Object> optionsMap);

    @GET("vendors/getVendorProfile")
    Call<JsonObject> getVendorProfile(@Header("Authorization") String accessToken, @QueryMap Map<String, Object> optionsMap);

    @GET("vendors/getInstagramFeedDetail")
    Call<JsonObject> getInstagramFeedDetail(@Header("Authorization") String accessToken, @QueryMap Map<String, Object> optionsMap);

    /**
     * Named get but sent as a POST with a JSON body.
     */
    @POST("vendors/getAllReviewByVendor")
    Call<JsonObject> getAllReviewByVendor(@Header("Authorization") String accessToken, @Body Map<String, Object> params);

    @POST("vendors/submitComment")
    Call<JsonObject> submitComment(@Header("Authorization") String accessToken, @Body Map<String, Object> params);

    @POST("vendors/viewAction")
    Call<JsonObject> postViewAction(@Header("Authorization") String accessToken, @Body Map<String, Object> params);

    @GET("vendors/getVendorScreen")
    Call<JsonObject> getVendorScreen(@Header("Authorization") String accessToken);
}
