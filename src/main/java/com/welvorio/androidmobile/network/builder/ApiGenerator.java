package com.welvorio.androidmobile.network.builder;

import com.welvorio.androidmobile.network.connect.ApiConnectConfig;
import com.welvorio.androidmobile.network.connect.ApiConnectType;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Makes the Retrofit services. The base URL is ApiConnectConfig's LIVE URL, unless the system
 * property "api.base.url" is set (it must end with "/"); the Retrofit is rebuilt whenever that
 * value changes.
 */
public class ApiGenerator {

    private static ApiGenerator instance;

    private Retrofit retrofit;
    private String baseUrl;

    private ApiGenerator() {
    }

    public static synchronized ApiGenerator getInstance() {
        if (instance == null) {
            instance = new ApiGenerator();
        }
        return instance;
    }

    public <S> S createService(Class<S> serviceClass) {
        return getRetrofit().create(serviceClass);
    }

    private synchronized Retrofit getRetrofit() {
        String url = System.getProperty("api.base.url");
        if (url == null || url.isEmpty()) {
            url = ApiConnectConfig.createConnectionDetail(ApiConnectType.LIVE).getBaseURL();
        }
        if (retrofit == null || !url.equals(baseUrl)) {
            baseUrl = url;
            retrofit = new Retrofit.Builder()
                    .baseUrl(url)
                    .client(new OkHttpClient())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
