/*
 * Names the five pickable lists; each constant carries a fixed title string, which getTitle
 * returns.
 */
package com.welvorio.androidmobile.others.enums;

/**
 * The lists SelectionsFragment can pick from.
 */
public enum SelectionsEnum {

    COUNTRIES("Countries"),
    CITIES("Cities"),
    CATEGORY("Categories"),
    SUB_CATEGORY("Sub-categories"),
    PRICE_RANGE("Price range");

    /**
     * Set once by the constructor and never changed.
     */
    private String mTitle;

    SelectionsEnum(String title) {
        mTitle = title;
    }

    public String getTitle() {
        return mTitle;
    }
}
