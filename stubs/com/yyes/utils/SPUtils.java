// Stand-in for the maker's helper library (com.yyes): its small SharedPreferences store.
package com.yyes.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SPUtils {
    private static final String NAME = "yyes";
    private static final String XIEYI = "xieyi";
    private static final String HUAWEI_TIME = "huawei_time";
    private static final String HUAWEI_NUM = "huawei_num";
    private static final String MAIN_OPEN = "main_open";

    private static SharedPreferences sp(Context context) {
        return context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /** Whether the user has accepted the agreement. */
    public static boolean getXieyi(Context context) {
        return sp(context).getBoolean(XIEYI, false);
    }

    public static void saveXieyi(Context context, boolean accepted) {
        sp(context).edit().putBoolean(XIEYI, accepted).commit();
    }

    /** Seconds of the last counted day, null until set. */
    public static String getHuaweiTime(Context context) {
        return sp(context).getString(HUAWEI_TIME, null);
    }

    public static void setHuaweiTime(Context context, String time) {
        sp(context).edit().putString(HUAWEI_TIME, time).commit();
    }

    public static int getHuaweiNum(Context context) {
        return sp(context).getInt(HUAWEI_NUM, 0);
    }

    public static void setHuaweiNum(Context context, int num) {
        sp(context).edit().putInt(HUAWEI_NUM, num).commit();
    }

    /** Counts the openings of the main screen, this one included, and returns the count. */
    public static int getMainOpen(Context context) {
        int open = sp(context).getInt(MAIN_OPEN, 0) + 1;
        sp(context).edit().putInt(MAIN_OPEN, open).commit();
        return open;
    }
}
