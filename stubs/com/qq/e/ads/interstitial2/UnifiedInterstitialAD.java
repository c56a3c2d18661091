// Stand-in for the GDT ad SDK (com.qq.e): an interstitial whose every load reports no ad.
package com.qq.e.ads.interstitial2;

import android.app.Activity;

import com.qq.e.comm.util.AdError;

public class UnifiedInterstitialAD {
    private UnifiedInterstitialADListener mListener;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        mListener = listener;
    }

    public void loadAD() {
        if (mListener != null) mListener.onNoAD(new AdError());
    }

    /** Nothing was loaded, so nothing is shown. */
    public void show() {
    }

    /** Lets go of the listener, and with it of the screen that made this ad. */
    public void destroy() {
        mListener = null;
    }
}
