/*
 * Argument-free callback invoked when the user confirms a dialog.
 */
package com.welvorio.androidmobile.interfaces;

public interface DialogListener {
    void onConfirmClicked();
}
