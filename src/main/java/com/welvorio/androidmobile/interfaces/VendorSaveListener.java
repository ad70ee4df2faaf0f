package com.welvorio.androidmobile.interfaces;

/**
 * isChanged lets the receiver skip work when it is false.
 */
public interface VendorSaveListener {
    void onBackClick(boolean isChanged);
}
