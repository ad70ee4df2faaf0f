package com.welvorio.androidmobile.interfaces;

/**
 * Reports whether the vendor is saved when the portfolio screen closes.
 */
public interface VendorSaveListener {
    void onBackClick(boolean isSaved);
}
