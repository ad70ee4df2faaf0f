/*
 * Gson-mapped profile response holding a customer and their children, with the list starting
 * empty.
 */
package com.welvorio.androidmobile.model;

import com.google.gson.annotations.SerializedName;
import com.welvorio.androidmobile.base.BaseModel;

import java.util.ArrayList;
import java.util.List;

public class GetProfileMyAccountModel extends BaseModel {

    @SerializedName("customer")
    public CustomerModel customer;

    @SerializedName("childrens")
    public List<ChildrenModel> childrens = new ArrayList<>();
}
