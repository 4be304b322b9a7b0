/*
 * Collects Android permission names as string constants in a nested holder class. Neither class
 * has instances or behaviour, only values for other code to reference.
 */
package app.config;

/**
 * Description:权限管理的常量
 */

public final class PermissionConstants {

    /**
     * The first five entries are standard android.permission names. The rest are custom
     * permissions named under the package com.galvinor.tvn, which matches APPLICATION_ID in
     * BuildConfig.
     */
    public static final class Permission {
        public static final String WRITE_EXTERNAL_STORAGE = "android.permission.WRITE_EXTERNAL_STORAGE";
        public static final String READ_EXTERNAL_STORAGE = "android.permission.READ_EXTERNAL_STORAGE";
        public static final String CAMERA = "android.permission.CAMERA";
        public static final String ACCESS_FINE_LOCATION = "android.permission.ACCESS_FINE_LOCATION";
        public static final String READ_PHONE_STATE = "android.permission.READ_PHONE_STATE";
        public static final String JPUSH_MESSAGE = "com.galvinor.tvn.permission.JPUSH_MESSAGE";
        public static final String MIPUSH_RECEIVE = "com.galvinor.tvn.permission.MIPUSH_RECEIVE";
        public static final String PROCESS_PUSH_MSG = "com.galvinor.tvn.permission.PROCESS_PUSH_MSG";
        public static final String PUSH_PROVIDER = "com.galvinor.tvn.permission.PUSH_PROVIDER";
        public static final String PUSH_WRITE_PROVIDER = "com.galvinor.tvn.permission.PUSH_WRITE_PROVIDER";
    }
}
