// Stand-in for the GDT ad SDK (com.qq.e): an ad error.
package com.qq.e.comm.util;

public class AdError {
    private final int mCode;
    private final String mMsg;

    public AdError(int code, String msg) {
        mCode = code;
        mMsg = msg;
    }

    @Override
    public String toString() {
        return mCode + " " + mMsg;
    }
}
