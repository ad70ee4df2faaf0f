package com.welvorio.androidmobile.interfaces;

/**
 * A single flag tells the receiver whether anything changed before going back.
 */
public interface PortfolioFavoriteListener {
    void onBackClick(boolean isChanged);
}
