package com.welvorio.androidmobile.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.maps.model.LatLng;
import com.welvorio.androidmobile.others.constant.Constant;

/**
 * Small values kept across launches: the stored login and the last map position.
 */
public class SharedPrefUtils {

    private static final String PREF_NAME = "app_prefs";

    /**
     * Map position used until one is saved (Singapore).
     */
    private static final LatLng DEFAULT_LOCATION = new LatLng(1.3521, 103.8198);

    private static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /**
     * "" when the key was never stored.
     */
    public static String getString(Context context, String key) {
        return getPrefs(context).getString(key, "");
    }

    public static void putString(Context context, String key, String value) {
        getPrefs(context).edit().putString(key, value).apply();
    }

    /**
     * false when the key was never stored.
     */
    public static boolean getBoolean(Context context, String key) {
        return getPrefs(context).getBoolean(key, false);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        getPrefs(context).edit().putBoolean(key, value).apply();
    }

    /**
     * Forgets the stored login, so no automatic login is tried any more.
     */
    public static void removeLogout(Context context) {
        getPrefs(context).edit()
                .remove(Constant.TYPE_LOGIN)
                .remove(Constant.EMAIL)
                .remove(Constant.PASSWORD)
                .remove(Constant.ID_SOCIAL)
                .remove(Constant.IS_LOGIN_FACEBOOK)
                .apply();
    }

    /**
     * The last saved map position, or the default one.
     */
    public static LatLng getLatLong(Context context) {
        String lat = getString(context, Constant.LAT);
        String lng = getString(context, Constant.LNG);
        if (lat.isEmpty() || lng.isEmpty()) {
            return DEFAULT_LOCATION;
        }
        return new LatLng(Double.parseDouble(lat), Double.parseDouble(lng));
    }

    public static void saveLatLong(Context context, LatLng latLng) {
        getPrefs(context).edit()
                .putString(Constant.LAT, String.valueOf(latLng.latitude))
                .putString(Constant.LNG, String.valueOf(latLng.longitude))
                .apply();
    }
}
