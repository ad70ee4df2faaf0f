package com.welvorio.androidmobile.base;

import android.app.Application;
import android.util.SparseArray;

import com.welvorio.androidmobile.model.CustomerModel;
import com.welvorio.androidmobile.model.PushNotificationBadgeModel;

import org.greenrobot.eventbus.EventBus;

import me.leolin.shortcutbadger.ShortcutBadger;

/**
 * Holds the logged-in customer and the home filter selection for the whole app.
 */
public class BaseApplication extends Application {

    /**
     * Null until a login response is stored.
     */
    private CustomerModel customer;

    /**
     * The home filter selection, shared by every FilterFragment.
     */
    public SparseArray<String> countrySelected = new SparseArray<>();
    public SparseArray<String> categorySelected = new SparseArray<>();
    public SparseArray<String> subCategorySelected = new SparseArray<>();
    public SparseArray<String> priceRangeSelected = new SparseArray<>();

    public CustomerModel getCustomer() {
        return customer;
    }

    public void setCustomer(CustomerModel customer) {
        this.customer = customer;
    }

    /**
     * One message was read: lowers the unread count (never below 0), then updates the launcher
     * badge and posts the new count as a sticky PushNotificationBadgeModel.
     */
    public void decreaseBadge() {
        if (customer == null) {
            return;
        }
        if (customer.badgeNumber > 0) {
            customer.badgeNumber--;
        }
        if (customer.badgeNumber > 0) {
            ShortcutBadger.applyCount(this, customer.badgeNumber);
        } else {
            ShortcutBadger.removeCount(this);
        }
        EventBus.getDefault().postSticky(new PushNotificationBadgeModel(customer.badgeNumber));
    }
}
