package com.example.crazyicon.core;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import com.example.crazyicon.utils.ToastUtil;

/**
 * Reads mono 16-bit PCM from the microphone at 8000 Hz and passes a decibel-style loudness value
 * to the listener about every 200 ms.
 */
public class RecordThread extends Thread {
    private final static int SAMPLE_RATE_IN_HZ = 8000;
    private static final int BUFFER_SIZE = AudioRecord.getMinBufferSize(SAMPLE_RATE_IN_HZ, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
    private volatile boolean isRun = false;
    private AudioRecord mAudioRecord;
    private final Object mLock = new Object();
    private OnvolumeResultListener mListener;

    //回调音量
    public interface OnvolumeResultListener {
        void onVolumeResult(double volume);
    }

    public RecordThread(Context context) {
        initAudioRecord();
        if (mAudioRecord.getState() != AudioRecord.STATE_INITIALIZED)
            ToastUtil.showToastShort(context.getApplicationContext(), "AudioRecord初始化失败");
    }

    private void initAudioRecord() {
        mAudioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE_IN_HZ,
                AudioFormat.CHANNEL_IN_MONO, AudioFormat
                .ENCODING_PCM_16BIT, BUFFER_SIZE);
    }

    public void run() {
        super.run();
        try {
            mAudioRecord.startRecording();
        } catch (IllegalStateException e) {
            // On IllegalStateException the recorder is released, rebuilt once and started again.
            // A second failure is logged and the loop does not start.
            e.printStackTrace();
            mAudioRecord.release();
            initAudioRecord();
            try {
                mAudioRecord.startRecording();
            } catch (IllegalStateException e1) {
                e1.printStackTrace();
                return;
            }
        }
        short[] buffer = new short[BUFFER_SIZE];
        isRun = true;
        while (isRun) {
            int readSize;
            // release() frees and nulls the recorder under this lock, so it never does so during
            // a read, and a released recorder is not read.
            synchronized (this) {
                if (mAudioRecord == null) break;
                readSize = mAudioRecord.read(buffer, 0, BUFFER_SIZE);
            }
            long v = 0;
            // 将 buffer 内容取出，进行平方和运算
            for (int i = 0; i < buffer.length; i++) {
                v += buffer[i] * buffer[i];
            }
            // 平方和除以数据总长度，得到音量大小。
            double volume = Math.log10(v / (double) readSize) * 10;
            if (volume == Double.NEGATIVE_INFINITY) {
                volume = -1;
            } else if (volume == Double.POSITIVE_INFINITY) {
                volume = 1;
            } else if (Double.isNaN(volume)) {
                volume = 0;
            }
            synchronized (mLock) {
                try {
                    // This class never notifies mLock, so each pass waits the full 200 ms unless
                    // interrupted. That wait sets the callback rate.
                    mLock.wait(200);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            if (mListener != null) {
                mListener.onVolumeResult(volume);
            }
        }
    }

    /**
     * The field is set to null, so a second call skips the stop and release.
     */
    public synchronized void release() {
        isRun = false;
        if (mAudioRecord != null) {
            // stop() throws on a recorder that failed to initialize, e.g. without the microphone
            // permission, so only an initialized one is stopped.
            if (mAudioRecord.getState() == AudioRecord.STATE_INITIALIZED)
                mAudioRecord.stop();
            mAudioRecord.release();
            mAudioRecord = null;
        }
    }

    public synchronized void pause() {
        isRun = false;
        if (mAudioRecord.getState() == AudioRecord.STATE_INITIALIZED)
            mAudioRecord.stop();
    }

    @Override
    public synchronized void start() {
        // A thread starts only once, so a start after pause() runs the loop on a new thread.
        if (getState() == State.NEW)
            super.start();
        else if (!isRun)
            new Thread(this).start();
    }

    public void setListener(OnvolumeResultListener listener) {
        mListener = listener;
    }

}
