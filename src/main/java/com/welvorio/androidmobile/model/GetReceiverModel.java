/*
 * Gson-mapped response whose "receiver" key decodes into a VendorModel.
 */
package com.welvorio.androidmobile.model;

import com.google.gson.annotations.SerializedName;
import com.welvorio.androidmobile.base.BaseModel;

public class GetReceiverModel extends BaseModel {

    @SerializedName("receiver")
    public VendorModel vendor;
}
