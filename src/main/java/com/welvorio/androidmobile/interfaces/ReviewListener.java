/*
 * Callback reporting which review row, by list position, was clicked.
 */
package com.welvorio.androidmobile.interfaces;

public interface ReviewListener {
    void onItemClicked(int position);
}
