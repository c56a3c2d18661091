/*
 * Feeds a fake microphone to RecordThread through ShadowAudioRecord and collects the volumes it
 * reports through its listener. The first test checks the figure for a two-sample pattern, the -1
 * for silence, and reporting again after pause() and start(). The second test checks that
 * release() returns only after a read in progress has finished.
 */
package com.example.crazyicon.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

/** The loudness the recorder reports: ten times log10 of the samples' mean square. */
@RunWith(RobolectricTestRunner.class)
public class RecordThreadTest {

    /**
     * Each read is filled by repeating the pattern, so (3000, -4000) with size 4 gives 3000,
     * -4000, 3000, -4000; returning size reports a full read.
     */
    private static void microphone(short... pattern) {
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] data, int offset, int size, boolean blocking) {
                for (int i = 0; i < size; i++) data[offset + i] = pattern[i % pattern.length];
                return size;
            }
        });
    }

    /**
     * Polls for up to 100 × 50 ms, about 5 s, and returns the second volume. If fewer than two
     * arrive in that time, get(1) throws and the test fails.
     */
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
        // Copy-on-write because the listener adds from the recorder's thread while the test thread
        // clears and reads.
        List<Double> volumes = new CopyOnWriteArrayList<>();
        microphone((short) 3000, (short) -4000);
        RecordThread recorder = new RecordThread(RuntimeEnvironment.getApplication());
        recorder.setListener(volumes::add);
        recorder.start();
        // Squares 9e6 and 16e6 average to 12.5e6, and 10 × log10(12.5e6) ≈ 70.97.
        assertEquals(10 * Math.log10((9e6 + 16e6) / 2), next(volumes), 1e-9); // 70.97
        microphone((short) 0);
        // An all-zero pattern has a mean square of zero, whose log would be negative infinity; the
        // recorder reports -1 instead.
        assertEquals(-1, next(volumes), 0); // silence
        microphone((short) 3000, (short) -4000);
        // pause() followed by start() on the same RecordThread must bring the reports back.
        recorder.pause(); // the user leaves and comes back
        recorder.start();
        assertEquals(10 * Math.log10((9e6 + 16e6) / 2), next(volumes), 1e-9);
        recorder.release();
    }

    @Test
    public void releaseWhileReadingWaitsForTheRead() throws Exception {
        // The latch lets the test release only once the recorder's thread is inside a read.
        CountDownLatch reading = new CountDownLatch(1);
        AtomicBoolean inRead = new AtomicBoolean();
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] data, int offset, int size, boolean blocking) {
                inRead.set(true);
                reading.countDown();
                try {
                    Thread.sleep(300); // a read takes its time on a device
                } catch (InterruptedException e) {
                    throw new AssertionError(e);
                }
                inRead.set(false);
                return size;
            }
        });
        RecordThread recorder = new RecordThread(RuntimeEnvironment.getApplication());
        recorder.start();
        reading.await();
        // release() must block for the rest of the 300 ms read, so inRead is already false when it
        // returns.
        recorder.release(); // the user leaves the scene
        assertFalse(inRead.get()); // the recorder is not freed under a read
        // Bounded join, so a thread that fails to stop cannot hang the run.
        recorder.join(2000);
    }
}
