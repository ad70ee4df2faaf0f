package com.welvorio.androidmobile.interfaces;

/**
 * Position plus an int flag whose meaning each caller defines.
 */
public interface ItemSelectionListener {
    void onItemClicked(int position, int flag);
}
