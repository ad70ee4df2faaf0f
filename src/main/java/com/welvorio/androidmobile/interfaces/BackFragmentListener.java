/*
 * Callback that lets a host react when a screen's back action fires.
 */
package com.welvorio.androidmobile.interfaces;

public interface BackFragmentListener {
    void onBackListener();
}
