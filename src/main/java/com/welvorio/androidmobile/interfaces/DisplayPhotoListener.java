package com.welvorio.androidmobile.interfaces;

/**
 * Reports the photo's favourite and love state when the photo view closes.
 */
public interface DisplayPhotoListener {
    void onBackPhotoListener(boolean isFavorite, boolean isLove);
}
