/*
 * Collects shared string keys, Android package names and integer view codes as compile-time
 * constants. Because they are static final primitives and strings, Java copies their values into
 * each class that uses them, so changing a value means recompiling those classes too. Keeping one
 * spelling here lets the code that writes a key and the code that reads it stay in step.
 */
package com.welvorio.androidmobile.others.constant;

public class Constant {

    public static final String NAME = "name";
    public static final String ID = "id";
    public static final String PHOTO = "photo";
    public static final String REVIEWS = "reviews" ;
    public static final String VENDOR = "vendor";
    public static final String ID_CATEGORY = "category_id";
    public static final String CATEGORY_DATA = "category_data";
    public static final String TITLE = "title";
    public static final String URL = "url";
    public static final String CUSTOMER = "customer";
    public static final String BADGE = "badge";
    public static final String GROUP = "group";
    public static final String CHILDREN = "children";
    public static final String TITLE_CATEGORY = "category_title";
    public static final String TIME = "time";
    public static final String SUBJECT = "subject";
    public static final String REPLY_MESSAGE = "reply_message";
    public static final String TYPE = "type";

    /**
     * These are plain string keys. Their values do not always match their names, for example
     * PASSWORD holds "pass" and IS_MY_REVIEWS holds "my_reviews", so search by value when tracing
     * where data is written.
     */
    public static final String TYPE_LOGIN = "type_login";
    public static final String TYPE_INSTAGRAM = "type_instagram";
    public static final String IS_FROM_PUSH = "is_from_push";
    public static final String REVIEW_ID = "review_id";
    public static final String VENDOR_ID = "vendor_id";
    public static final String IS_MY_REVIEWS = "my_reviews";
    public static final String REPLY_REVIEW = "reply_review";
    public static final String EMAIL = "email";
    public static final String PASSWORD = "pass";
    public static final String ID_SOCIAL = "id_social";
    public static final String IS_LOGIN_FACEBOOK = "login_facebook";
    /**
     * This LOGIN_SOCIAL is a String, while CodeRequest also has an int LOGIN_SOCIAL, so check
     * which class is imported before comparing.
     */
    public static final String LOGIN_SOCIAL = "social";
    public static final String LOGIN_NORMAL = "normal";
    public static final String LAT = "lat";
    public static final String LNG = "lng";
    public static final String FROM_SEARCH = "from_search";
    public static final String DEEP_LINK = "deep_link";


    /**
     * These are Android application package names, kept in the exact form the platform uses to
     * identify an installed app.
     */
    public static final String TWITTER = "com.twitter.android";
    public static final String INSTAGRAM = "com.instagram.android";
    public static final String PINTEREST = "com.pinterest";

    /**
     * Integer codes that are not in the order of their names; the taken values are 0x06 to 0x09,
     * 0x0B, 0x0D and 0x0E, so a new code must avoid them.
     */
    public static final int VIEWED_FACEBOOK = 0x07;
    public static final int VIEWED_INSTAGRAM = 0x08;
    public static final int VIEWED_WEBSITE = 0x09;
    public static final int VIEWED_NUMBER = 0x0B;
    public static final int VIEWED_PRINTEREST = 0x0E;
    public static final int VIEWED_TWITTER = 0x0D;
    public static final int VIEWED_PRICELIST = 0x06;
}
