/*
 * Callback for four separate actions on a vendor row, each receiving that row's list position.
 */
package com.welvorio.androidmobile.interfaces;

public interface MyVendorListener {
    void onItemClick(int position);

    void onAddRemoveClick(int position);

    void onMessageClick(int position);

    void onPriceListClick(int position);
}
