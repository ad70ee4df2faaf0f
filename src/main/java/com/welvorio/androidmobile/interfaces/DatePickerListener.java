package com.welvorio.androidmobile.interfaces;

/**
 * Receives the selected date in seconds since the epoch.
 */
public interface DatePickerListener {
    void onDateSelected(long time);
}
