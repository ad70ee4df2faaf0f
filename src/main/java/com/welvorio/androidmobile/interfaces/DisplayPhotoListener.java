package com.welvorio.androidmobile.interfaces;

/**
 * Two separate flags, so favourites and love can be refreshed independently.
 */
public interface DisplayPhotoListener {
    void onBackPhotoListener(boolean isFavoritesChanged, boolean isLoveChanged);
}
