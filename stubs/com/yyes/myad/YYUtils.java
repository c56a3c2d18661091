// Stand-in for the maker's helper library (com.yyes): its own-ad banner. Nothing is shown.
package com.yyes.myad;

import android.app.Activity;
import android.view.ViewGroup;

public class YYUtils {
    public static void showBanner(Activity activity, ViewGroup viewGroup) {
    }
}
