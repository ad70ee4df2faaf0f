/*
 * Callback for item clicks and add/remove clicks on a vendor row, both by position.
 */
package com.welvorio.androidmobile.interfaces;

public interface VendorListener {
    void onItemClick(int position);

    void onAddRemoveClick(int position);
}
