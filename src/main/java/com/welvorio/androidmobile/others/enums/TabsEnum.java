package com.welvorio.androidmobile.others.enums;

import com.welvorio.androidmobile.R;

/**
 * The profile tabs in display order. Each icon is a selector whose selected state marks the
 * current tab.
 */
public enum TabsEnum {

    FAVOURITES("Favourites", R.drawable.selector_tab_favourites),
    MY_VENDOR("My Vendors", R.drawable.selector_tab_my_vendor),
    MY_REVIEW("My Reviews", R.drawable.selector_tab_my_review),
    MY_ACCOUNT("My Account", R.drawable.selector_tab_my_account);

    private String mTitle;
    private int mIdIcon;

    TabsEnum(String title, int idIcon) {
        mTitle = title;
        mIdIcon = idIcon;
    }

    public String getTitle() {
        return mTitle;
    }

    public int getIdIcon() {
        return mIdIcon;
    }

    /**
     * The title, which is also the tab's tag.
     */
    @Override
    public String toString() {
        return mTitle;
    }
}
