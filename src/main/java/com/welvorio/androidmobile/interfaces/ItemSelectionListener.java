package com.welvorio.androidmobile.interfaces;

/**
 * Passes the clicked item's id and its position in the list.
 */
public interface ItemSelectionListener {
    void onItemClicked(int id, int position);
}
