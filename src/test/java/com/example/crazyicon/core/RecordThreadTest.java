package com.example.crazyicon.core;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The loudness the recorder reports: ten times log10 of the samples' mean square. */
@RunWith(RobolectricTestRunner.class)
public class RecordThreadTest {

    private static void microphone(short... pattern) {
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] data, int offset, int size, boolean blocking) {
                for (int i = 0; i < size; i++) data[offset + i] = pattern[i % pattern.length];
                return size;
            }
        });
    }

    private static double next(List<Double> volumes) {
        volumes.clear();
        for (int i = 0; i < 100 && volumes.size() < 2; i++) { // the first may be of the earlier sound
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        return volumes.get(1);
    }

    @Test
    public void volumeFigure() {
        List<Double> volumes = new CopyOnWriteArrayList<>();
        microphone((short) 3000, (short) -4000);
        RecordThread recorder = new RecordThread(RuntimeEnvironment.getApplication());
        recorder.setListener(volumes::add);
        recorder.start();
        assertEquals(10 * Math.log10((9e6 + 16e6) / 2), next(volumes), 1e-9); // 70.97
        microphone((short) 0);
        assertEquals(-1, next(volumes), 0); // silence
        recorder.release();
    }
}
