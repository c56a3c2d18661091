/*
 * Wraps one SharedPreferences file behind a lazily built single instance and offers typed reads
 * plus writes that pick the stored type from the value. Both getInstance overloads fill the same
 * static field, so whichever is called first fixes the file: the package-named file or the named
 * one. Later calls return that instance and ignore any name passed. Writes use apply, so they
 * return before the data reaches disk.
 */
package com.example.crazyicon.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.lang.ref.WeakReference;

public class SharedPreferencesUtil {
    /**
     * Static and set by whichever constructor runs, so every caller reads and writes this one
     * file.
     */
    private static SharedPreferences sSharedPreferences;
    private static SharedPreferencesUtil mSharedPreferencesUtil;

    //切换使用的sp文件名
    private SharedPreferencesUtil(Context context, String name) {
        Context appContext = new WeakReference<Context>(context).get();
        sSharedPreferences = appContext.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    private SharedPreferencesUtil(Context context) {
        Context appContext = new WeakReference<Context>(context).get();
        sSharedPreferences = appContext.getSharedPreferences(appContext.getPackageName(),
                Context.MODE_PRIVATE);
    }

    /**
     * Double-checked creation: the outer check skips the lock once built, and the inner one stops
     * two threads that both saw null from creating two instances.
     */
    public static SharedPreferencesUtil getInstance(Context context, String name) {
        if (mSharedPreferencesUtil == null) {
            synchronized (SharedPreferencesUtil.class) {
                if (mSharedPreferencesUtil == null) {
                    mSharedPreferencesUtil = new SharedPreferencesUtil(context, name);
                }
            }
        }
        return mSharedPreferencesUtil;
    }

    public static SharedPreferencesUtil getInstance(Context context) {
        if (mSharedPreferencesUtil == null) {
            synchronized (SharedPreferencesUtil.class) {
                if (mSharedPreferencesUtil == null) {
                    mSharedPreferencesUtil = new SharedPreferencesUtil(context);
                }
            }
        }
        return mSharedPreferencesUtil;
    }

    /**
     * Only String, Boolean and Integer are stored; any other type, null included, is silently
     * ignored, so a Long or Float never reaches the file.
     */
    synchronized public void putData(String key, Object value) {
        if (value instanceof String) {
            sSharedPreferences.edit().putString(key, (String) value).apply();
        } else if (value instanceof Boolean) {
            sSharedPreferences.edit().putBoolean(key, (Boolean) value).apply();
        } else if (value instanceof Integer) {
            sSharedPreferences.edit().putInt(key, (Integer) value).apply();
        }
    }

    synchronized public void removeData(String key) {
        sSharedPreferences.edit().remove(key).apply();
    }

    synchronized public void clearData() {
        sSharedPreferences.edit().clear().apply();
    }

    public String getString(String key, String defValue) {
        return sSharedPreferences.getString(key, defValue);
    }

    /**
     * Reading a key stored under a different type, such as a String, makes SharedPreferences throw
     * ClassCastException.
     */
    public int getInt(String key, int defValue) {
        return sSharedPreferences.getInt(key, defValue);
    }

    public Boolean getBoolean(String key, Boolean defValue) {
        return sSharedPreferences.getBoolean(key, defValue);
    }
}
