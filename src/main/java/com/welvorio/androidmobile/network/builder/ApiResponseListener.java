/*
 * Declares the callback that delivers an API result keyed by request code, either as a parsed
 * model or as an error model.
 */
package com.welvorio.androidmobile.network.builder;

import com.welvorio.androidmobile.base.BaseModel;
import com.welvorio.androidmobile.model.ErrorModel;

public interface ApiResponseListener {

    void onDataResponse(int requestCode, BaseModel response);

    void onDataError(int requestCode, ErrorModel error);
}
