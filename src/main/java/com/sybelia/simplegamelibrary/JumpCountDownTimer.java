package com.sybelia.simplegamelibrary;

import android.os.CountDownTimer;

/**
 * A CountDownTimer that hands its ticks, in whole seconds left, and its end to a Callback.
 */
public class JumpCountDownTimer extends CountDownTimer {

    public interface Callback {
        /**
         * @param time seconds left
         */
        void updateTick(long time);

        void onFinish();
    }

    private final Callback mCallback;
    private long mMillisUntilFinished;

    public JumpCountDownTimer(Callback callback, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        mCallback = callback;
        mMillisUntilFinished = millisInFuture;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        mMillisUntilFinished = millisUntilFinished;
        mCallback.updateTick(millisUntilFinished / 1000);
    }

    @Override
    public void onFinish() {
        mMillisUntilFinished = 0;
        mCallback.onFinish();
    }

    /**
     * Seconds left at the last tick.
     */
    public int getCurrentTime() {
        return (int) (mMillisUntilFinished / 1000);
    }
}
