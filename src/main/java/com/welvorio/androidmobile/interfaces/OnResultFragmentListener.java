/*
 * Argument-free callback through which a result signal reaches whoever implements it.
 */
package com.welvorio.androidmobile.interfaces;

public interface OnResultFragmentListener {
    void onResultListener();
}
