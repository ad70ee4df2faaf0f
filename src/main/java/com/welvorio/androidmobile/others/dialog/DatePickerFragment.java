/*
 * Shows a date picker for a date of birth and reports the chosen date to a listener as Unix
 * seconds. newInstance stores the start time in milliseconds in the arguments, and onCreateDialog
 * reads it back to preset the picker. onDateSet converts the picked day back to seconds for the
 * listener.
 */
package com.welvorio.androidmobile.others.dialog;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.DatePicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvorio.androidmobile.R;
import com.welvorio.androidmobile.interfaces.DatePickerListener;
import com.welvorio.androidmobile.utils.MummyUtils;

import java.util.Calendar;

public class DatePickerFragment extends DialogFragment
        implements DatePickerDialog.OnDateSetListener {

    /**
     * If no listener is set, the chosen date is dropped.
     */
    private DatePickerListener listener;

    public void setDatePickerListener(DatePickerListener listener) {
        this.listener = listener;
    }

    /**
     * Takes seconds and stores milliseconds, for example 1,000,000 becomes 1,000,000,000 under the
     * key "time".
     */
    public static DatePickerFragment newInstance(long time) {
        Bundle args = new Bundle();
        args.putLong("time", time * 1000);

        DatePickerFragment fragment = new DatePickerFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Calendar calendar = Calendar.getInstance();
        final Bundle args = getArguments();

        // With no stored time, the picker opens on today's date.
        if (args != null && args.containsKey("time")) {
            calendar.setTimeInMillis(args.getLong("time"));
        }
        int year = calendar.get(Calendar.YEAR);
        // Calendar months start at 0, which is the same range DatePickerDialog expects, so no
        // shift is needed.
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog dpd = new DatePickerDialog(getActivity(),
                AlertDialog.THEME_HOLO_LIGHT, this, year, month, day);

        TextView tv = new TextView(getActivity());
        RelativeLayout.LayoutParams lp = new
                RelativeLayout.LayoutParams( RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        tv.setLayoutParams(lp);
        // A 12 dp padding is converted to pixels for the current screen density before it is used.
        int padding = (int) MummyUtils.convertDpToPx(getActivity(), 12);
        tv.setPadding(padding, padding, padding, padding);
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
        tv.setText("Day Of Birth");
        tv.setTextColor(Color.parseColor("#ffffff"));
        tv.setBackgroundColor(ContextCompat.getColor(getActivity(),R.color.dark_khaki));

        dpd.setCustomTitle(tv);
        // A max date of now keeps future dates from being picked.
        dpd.getDatePicker().setMaxDate(System.currentTimeMillis());
        return dpd;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();

        // set changes only the year, month and day, so the hour, minute and second of the current
        // time stay in the result.
        calendar.set(year, month, day);

        if (listener != null) {
            // Dividing by 1000 truncates to whole seconds, for example 1,000,000,500 ms gives
            // 1,000,000.
            listener.onDateSelected(calendar.getTime().getTime() / 1000L);
        }
    }
}
