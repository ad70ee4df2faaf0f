package com.welvorio.androidmobile.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.location.LocationManager;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Patterns;
import android.util.SparseArray;
import android.util.TypedValue;
import android.webkit.URLUtil;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.welvorio.androidmobile.R;
import com.welvorio.androidmobile.interfaces.DialogListener;
import com.welvorio.androidmobile.model.SelectionModel;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Small helpers shared by the screens: formatting, conversions, alerts and sharing.
 */
public class MummyUtils {

    /**
     * Value of the Authorization header for an access token.
     */
    public static String getAuthorization(String token) {
        return "Bearer " + token;
    }

    /**
     * Lowercase hex SHA-256 of the text's UTF-8 bytes; passwords are sent this way.
     */
    public static String textEncryption(String text) throws NoSuchAlgorithmException, UnsupportedEncodingException {
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        byte[] hash = digest.digest(text.getBytes("UTF-8"));
        StringBuilder hex = new StringBuilder();
        for (byte b : hash) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    public static JsonObject convertToJsonObject(String json) {
        return new JsonParser().parse(json).getAsJsonObject();
    }

    /**
     * True for an http:// or https:// address; false for null.
     */
    public static boolean isURL(String url) {
        return url != null && URLUtil.isNetworkUrl(url);
    }

    public static float convertDpToPx(Context context, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHalfWidth() {
        return getScreenWidth() / 2;
    }

    @SuppressWarnings("deprecation")
    public static Spanned fromHtml(String html) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
        }
        return Html.fromHtml(html);
    }

    /**
     * Alert with a single OK button, which calls listener.onConfirmClicked() when a listener is
     * given. It can only be closed with that button.
     */
    public static void showAlert(Context context, String title, String message, final DialogListener listener) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            listener.onConfirmClicked();
                        }
                    }
                })
                .show();
    }

    /**
     * OK runs onOk; Cancel just closes the dialog.
     */
    public static void showConfirmDialog(Context context, String message, DialogInterface.OnClickListener onOk) {
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, onOk)
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    /**
     * True when the GPS or the network location provider is on.
     */
    public static boolean isGPSEnable(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return manager != null && (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }

    public static boolean isValidEmail(String email) {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * The keys of a selection, in order, as a new modifiable list.
     */
    public static List<Integer> getListId(SparseArray<String> selection) {
        List<Integer> ids = new ArrayList<>();
        for (int i = 0; i < selection.size(); i++) {
            ids.add(selection.keyAt(i));
        }
        return ids;
    }

    /**
     * The names of a selection joined with ", "; "" when nothing is selected.
     */
    public static String getNameSelection(SparseArray<String> selection) {
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < selection.size(); i++) {
            if (i > 0) {
                names.append(", ");
            }
            names.append(selection.valueAt(i));
        }
        return names.toString();
    }

    /**
     * Reads back SparseArray.toString(), e.g. "{1=Vietnam, 5=Singapore}". Null, "" and "{}" give
     * an empty array. A name may itself contain ", ", since entries are split only where ", " is
     * followed by "id=".
     */
    public static SparseArray<String> convertStringToSparseArray(String text) {
        SparseArray<String> result = new SparseArray<>();
        if (text == null) {
            return result;
        }
        String body = text.trim();
        if (body.startsWith("{") && body.endsWith("}")) {
            body = body.substring(1, body.length() - 1);
        }
        if (body.isEmpty()) {
            return result;
        }
        for (String entry : body.split(", (?=-?\\d+=)")) {
            int split = entry.indexOf('=');
            if (split > 0) {
                result.put(Integer.parseInt(entry.substring(0, split).trim()), entry.substring(split + 1));
            }
        }
        return result;
    }

    /**
     * Options min..max, each with the number as both id and name.
     */
    public static List<SelectionModel> getListNumberSelection(int min, int max) {
        List<SelectionModel> list = new ArrayList<>();
        for (int i = min; i <= max; i++) {
            list.add(new SelectionModel(i, String.valueOf(i)));
        }
        return list;
    }

    /**
     * Whole years from the date of birth to today.
     */
    public static int getAge(Calendar dob) {
        Calendar today = Calendar.getInstance();
        int age = today.get(Calendar.YEAR) - dob.get(Calendar.YEAR);
        if (today.get(Calendar.MONTH) < dob.get(Calendar.MONTH)
                || (today.get(Calendar.MONTH) == dob.get(Calendar.MONTH)
                && today.get(Calendar.DAY_OF_MONTH) < dob.get(Calendar.DAY_OF_MONTH))) {
            // This year's birthday has not come yet.
            age--;
        }
        return age;
    }

    /**
     * Epoch seconds as e.g. "05 Mar 2024".
     */
    public static String convertTimeStampToDate(long seconds) {
        return new SimpleDateFormat("dd MMM yyyy", Locale.US).format(new Date(seconds * 1000));
    }

    /**
     * A date of birth in epoch seconds as e.g. "05/03/2018".
     */
    public static String convertTimeStampChildToDate(long seconds) {
        return new SimpleDateFormat("dd/MM/yyyy", Locale.US).format(new Date(seconds * 1000));
    }

    /**
     * A message time in epoch seconds as e.g. "05 Mar 2024 14:30".
     */
    public static String showDateTime(long seconds) {
        return new SimpleDateFormat("dd MMM yyyy HH:mm", Locale.US).format(new Date(seconds * 1000));
    }

    /**
     * Icon of an other-contact type; unknown types get the generic icon.
     */
    public static int getIconOtherContact(String type) {
        String key = type != null ? type.toLowerCase(Locale.US) : "";
        switch (key) {
            case "email":
                return R.drawable.ic_contact_email;
            case "phone":
                return R.drawable.ic_contact_phone;
            case "whatsapp":
                return R.drawable.ic_contact_whatsapp;
            case "wechat":
                return R.drawable.ic_contact_wechat;
            case "line":
                return R.drawable.ic_contact_line;
            case "skype":
                return R.drawable.ic_contact_skype;
            default:
                return R.drawable.ic_contact_other;
        }
    }

    /**
     * Opens the share chooser with the link as plain text.
     */
    public static void shareLink(Activity activity, String url) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, url);
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.core_share_via)));
    }
}
