package com.welvorio.androidmobile.utils;

import android.app.Activity;
import android.content.Intent;

import com.welvorio.androidmobile.activity.AccountActivity;
import com.welvorio.androidmobile.activity.MainActivity;
import com.welvorio.androidmobile.others.constant.Constant;

/**
 * Starts the two main activities, passing on the deep link under "deep_link".
 */
public class StartActivityUtils {

    public static void toHome(Activity activity, String deepLink) {
        Intent intent = new Intent(activity, MainActivity.class);
        intent.putExtra(Constant.DEEP_LINK, deepLink);
        activity.startActivity(intent);
    }

    /**
     * Opens the account screens as a new task, so every activity open before is closed.
     */
    public static void toAccount(Activity activity, String deepLink) {
        Intent intent = new Intent(activity, AccountActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra(Constant.DEEP_LINK, deepLink);
        activity.startActivity(intent);
    }

    public static void toAccount(Activity activity) {
        toAccount(activity, null);
    }
}
