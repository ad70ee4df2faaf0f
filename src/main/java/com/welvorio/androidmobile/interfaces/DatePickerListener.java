package com.welvorio.androidmobile.interfaces;

/**
 * Receives the selected date as a long; the caller decides its unit.
 */
public interface DatePickerListener {
    void onDateSelected(long time);
}
