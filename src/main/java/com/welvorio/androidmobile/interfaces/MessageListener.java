/*
 * Callback for reply, open and remove actions on a message row, each receiving that row's list
 * position.
 */
package com.welvorio.androidmobile.interfaces;

public interface MessageListener {
    void onReplyClicked(int position);

    void onItemClicked(int position);
    
    void onRemoveClicked(int position);
}
