package com.welvorio.androidmobile.interfaces;

/**
 * Reports whether the portfolio is a favourite when its screen closes.
 */
public interface PortfolioFavoriteListener {
    void onBackClick(boolean isFavorite);
}
