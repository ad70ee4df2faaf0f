/*
 * Callback reporting the list position of a clicked item to its handler.
 */
package com.welvorio.androidmobile.interfaces;

public interface ItemListener {
    void onItemClicked(int position);
}
