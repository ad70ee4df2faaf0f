/*
 * Supplies fixed option lists for selection menus as SelectionModel id and label pairs. Each
 * method builds and returns a new ArrayList on every call, so a caller may change its list without
 * affecting other callers or later calls. Some lists take arguments that add an entry or put
 * counts into the labels.
 */
package com.welvorio.androidmobile.others.database;

import com.welvorio.androidmobile.model.SelectionModel;

import java.util.ArrayList;
import java.util.List;

public class DataHardCode {

    public static List<SelectionModel> getListSelectionPopular() {
        List<SelectionModel> rs = new ArrayList<>();
        rs.add(new SelectionModel(1, "Latest"));
        rs.add(new SelectionModel(2, "Popularity"));
        rs.add(new SelectionModel(3, "Most Viewed"));
        return rs;
    }

    public static List<SelectionModel> getListReadUnread() {
        List<SelectionModel> rs = new ArrayList<>();
        // The ids do not follow display order: All is 2, Unread is 0 and Read is 1, so code must
        // match on id, not on list position.
        rs.add(new SelectionModel(2, "All"));
        rs.add(new SelectionModel(0, "Unread"));
        rs.add(new SelectionModel(1, "Read"));
        return rs;
    }

    public static List<SelectionModel> getListMarkAs(boolean hasMarkAsRead) {
        List<SelectionModel> rs = new ArrayList<>();
        rs.add(new SelectionModel(1, "Latest"));
        rs.add(new SelectionModel(2, "Oldest"));

        // Only when the flag is true is a third entry added, so the list has two or three items.
        if (hasMarkAsRead) rs.add(new SelectionModel(3, "Mark as read"));
        return rs;
    }

    public static List<SelectionModel> getListInbox(int unreadInbox, int unreadSent, int unreadTrash) {
        List<SelectionModel> rs = new ArrayList<>();
        // The counts are joined into the labels, for example unreadInbox 5 gives "INBOX ( 5 )";
        // TRASH never shows a count.
        rs.add(new SelectionModel(1, "INBOX"+" ( "+unreadInbox+" )"));
        rs.add(new SelectionModel(2, "SENT"+" ( "+unreadSent+" )"));
        rs.add(new SelectionModel(3, "TRASH"));
        return rs;
    }

    public static List<SelectionModel> getListSortReview() {
        List<SelectionModel> rs = new ArrayList<>();
        rs.add(new SelectionModel(1, "Latest"));
        rs.add(new SelectionModel(2, "Oldest"));
        rs.add(new SelectionModel(3, "Highest Rated"));
        rs.add(new SelectionModel(4, "Lowest Rated"));
        return rs;
    }

    /**
     * The subject is sent by its name.
     */
    public static List<SelectionModel> getListSubject() {
        // Ids run 1 to 4 in display order.
        List<SelectionModel> rs = new ArrayList<>();
        rs.add(new SelectionModel(1, "Pricelist"));
        rs.add(new SelectionModel(2, "Appointment"));
        rs.add(new SelectionModel(3, "Availability"));
        rs.add(new SelectionModel(4, "Other"));
        return rs;
    }

    public static List<SelectionModel> getListSortVendors() {
        List<SelectionModel> rs = new ArrayList<>();
        rs.add(new SelectionModel(1, "All"));
        rs.add(new SelectionModel(2, "Highest Rated"));
        rs.add(new SelectionModel(3, "Most Reviews"));
        return rs;
    }
}
