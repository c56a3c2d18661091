// Stand-in for the maker's helper library (com.yyes): meta-data lookup and its dialogs.
// Ads and the app-store rating are not rebuilt: rate and initMyBackDialog do nothing.
package com.yyes.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.yyes.MyBackDialog;
import com.yyes.MyXieyiDialog;

public class CommonUtils {

    /** The application's meta-data value for the key, or null. */
    public static String getMetaDataFromAppication(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData == null || info.metaData.get(key) == null) return null;
            return String.valueOf(info.metaData.get(key));
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static void initMyBackDialog(Context context, String type) {
    }

    /** Shows and returns the back dialog; the ad area stays empty. */
    public static MyBackDialog getMyBackDialog(Activity activity, String type, boolean showAd) {
        MyBackDialog dialog = new MyBackDialog(activity);
        dialog.show();
        return dialog;
    }

    /** Shows and returns the agreement, or null once the user has accepted it. */
    public static MyXieyiDialog getMyXieyiDialog(Activity activity, String type, boolean showAd) {
        if (SPUtils.getXieyi(activity)) return null;
        MyXieyiDialog dialog = new MyXieyiDialog(activity);
        dialog.show();
        return dialog;
    }

    public static void rate(Activity activity) {
    }
}
