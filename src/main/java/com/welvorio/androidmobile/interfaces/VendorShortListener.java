/*
 * Callback reporting the list position of a clicked short vendor entry.
 */
package com.welvorio.androidmobile.interfaces;

public interface VendorShortListener {
    void onItemVendorShortClicked(int position);
}
