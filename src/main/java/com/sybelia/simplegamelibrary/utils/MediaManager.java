/*
 * Loads the two answer sounds into a SoundPool when constructed, and plays one of them on request.
 * The vibrator is fetched at the same time for a short buzz. release frees the pool, after which
 * no sound can play.
 */
package com.sybelia.simplegamelibrary.utils;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Vibrator;

import com.sybelia.simplegamelibrary.R;

/**
 * Plays the right and wrong answer sounds and vibrates on a wrong answer.
 */
public class MediaManager {

    private final SoundPool mSoundPool;
    private final int mRightSound;
    private final int mWrongSound;
    private final Vibrator mVibrator;

    public MediaManager(Context context) {
        // Up to two sounds can play at once on the music stream.
        mSoundPool = new SoundPool(2, AudioManager.STREAM_MUSIC, 0);
        // load returns a sound id at once while decoding continues, so a sound played right after
        // construction may not be heard.
        mRightSound = mSoundPool.load(context, R.raw.right, 1);
        mWrongSound = mSoundPool.load(context, R.raw.wrong, 1);
        mVibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
    }

    public void playSound(boolean right) {
        // Full volume on both channels, priority 1, loop 0 (play once) and normal rate.
        mSoundPool.play(right ? mRightSound : mWrongSound, 1f, 1f, 1, 0, 1f);
    }

    public void vibrateOnce() {
        // A single 100 ms buzz.
        mVibrator.vibrate(100);
    }

    public void release() {
        mSoundPool.release();
    }
}
