/*
 * Callback asking its handler to remove the item at a given list position.
 */
package com.welvorio.androidmobile.interfaces;

public interface RemoveListener {
    void onRemoveClick(int position);
}
