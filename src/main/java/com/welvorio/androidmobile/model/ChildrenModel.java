/*
 * Holds a child's name and a date of birth stored as seconds since the epoch, and formats that
 * date into an age, a day, a month and a year on demand.
 */
package com.welvorio.androidmobile.model;

import com.google.gson.annotations.SerializedName;
import com.welvorio.androidmobile.base.BaseModel;
import com.welvorio.androidmobile.utils.MummyUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class ChildrenModel extends BaseModel {
    @SerializedName("id")
    private Integer id;

    @SerializedName("name")
    private String name;

    @SerializedName("dob")
    private long dob;

    @SerializedName("age")
    private int age;

    public ChildrenModel() {
        long timeCurrent = Calendar.getInstance().getTimeInMillis() / 1000;
        // The field is still 0 when this runs, so every newly built instance starts with the
        // current time in seconds as its date of birth.
        dob = dob == 0 ? timeCurrent : dob;
    }

    public String getName() {
        return name != null ? name : "";
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getDob() {
        return dob;
    }

    public String getAge() {
        Calendar calendar = Calendar.getInstance();
        // Seconds are multiplied by 1000 to give milliseconds; for example, a dob of 86400 becomes
        // 86,400,000 ms.
        calendar.setTimeInMillis(this.dob * 1000);
        return String.valueOf(MummyUtils.getAge(calendar));
    }

    public void setDob(long dob) {
        this.dob = dob;
    }

    public String getDay() {
        // The pattern is applied in the default time zone, so dob 86400 gives "02" in UTC but can
        // differ elsewhere; Locale.US keeps the digits ASCII.
        return new SimpleDateFormat("dd", Locale.US).format(new Date(dob * 1000));
    }

    public String getMonth() {
        return new SimpleDateFormat("MM", Locale.US).format(new Date(dob * 1000));
    }

    public String getYear() {
        return new SimpleDateFormat("yyyy", Locale.US).format(new Date(dob * 1000));
    }
}
