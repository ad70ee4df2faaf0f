/*
 * Holds integer request codes as compile-time constants that callers compare against when they
 * start and match requests.
 */
package com.welvorio.androidmobile.others.constant;

public class CodeRequest {
    public static final int PICK_IMAGE_CHOOSER_REQUEST_CODE = 0x01;

    /**
     * The values here are not all distinct from one another, so matching on a code alone may not
     * tell some of these requests apart.
     */
    public static final int DEFAULT = 0x01;
    public static final int LOGIN_SOCIAL = 0x02;
    public static final int LOGIN = 0x03;
    public static final int CR_PHONE = 0x04; // call phone
    public static final int LOAD_REMOVE_COMMENT = 0x06;
    public static final int SAVE_VENDOR = 0x05;
    public static final int ADD_FAVOURITE = 0x04;
    public static final int DELETE_FAVOURITE = 0x08;
    public static final int ADD_LOVE = 0x07;
}
