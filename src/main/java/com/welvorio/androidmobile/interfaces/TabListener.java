/*
 * Callback reporting a clicked tab as a raw Enum, so any enum type fits.
 */
package com.welvorio.androidmobile.interfaces;

public interface TabListener {
    void onTabClicked(Enum anEnum);
}
