/*
 * Shows one toast at a time by keeping the last one in a static field and cancelling it before
 * making the next. The short and long helpers pick the duration, and the extended overload can
 * also set position.
 */
package com.example.crazyicon.utils;

import android.content.Context;
import android.widget.Toast;

import java.lang.ref.WeakReference;

public class ToastUtil {
    private static Toast mToast;

    public static void showToast(Context context, String message, int duration) {
        // Cancelling the previous toast makes quick repeated calls replace the message instead of
        // queuing them.
        if (mToast != null) mToast.cancel();
        Context mContext = new WeakReference<Context>(context).get();
        // The application context is used, so the toast does not keep the calling screen's context
        // alive.
        mToast = Toast.makeText(mContext.getApplicationContext(), message, duration);
        mToast.show();
    }

    public static void showToast(Context context, String message, int duration,
                                 int gravity, int xOffset, int yOffset) {
        if (mToast != null) mToast.cancel();
        Context mContext = new WeakReference<Context>(context).get();
        mToast = Toast.makeText(mContext.getApplicationContext(), message, duration);
        // Passing -1 for all three keeps the default position; any other value applies all three,
        // so a caller setting only gravity must still give real offsets.
        if (gravity != -1 || xOffset != -1 || yOffset != -1) {
            mToast.setGravity(gravity, xOffset, yOffset);
        }
        mToast.show();
    }

    public static void showToastLong(Context context, String message) {
        showToast(context, message, Toast.LENGTH_LONG);
    }

    public static void showToastShort(Context context, String message) {
        showToast(context, message, Toast.LENGTH_SHORT);
    }

    public static void showToastShort(Context context, String message,
                                      int gravity, int xOffset, int yOffset) {
        showToast(context, message, Toast.LENGTH_SHORT, gravity, xOffset, yOffset);
    }

}
