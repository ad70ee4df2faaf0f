package com.welvorio.androidmobile.model;

import com.google.gson.annotations.SerializedName;
import com.welvorio.androidmobile.base.BaseModel;

/**
 * One of a vendor's other contacts. type names the kind of contact (e.g. "email", "whatsapp") and
 * picks its icon through MummyUtils.getIconOtherContact.
 */
public class ContactModel extends BaseModel {

    @SerializedName("name")
    public String name;

    @SerializedName("value")
    public String value;

    @SerializedName("type")
    public String type;
}
