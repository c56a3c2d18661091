package com.example.crazyicon.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * One shared pool for the playground's background work (pop views, asset polling, the recorder).
 * release() stops the pool; the next execute() starts a new one.
 */
public class ThreadPoolManager {
    private static ThreadPoolManager mInstance;
    private ExecutorService mExecutor;

    private ThreadPoolManager() {
    }

    public static ThreadPoolManager getInstance() {
        if (mInstance == null) {
            synchronized (ThreadPoolManager.class) {
                if (mInstance == null) {
                    mInstance = new ThreadPoolManager();
                }
            }
        }
        return mInstance;
    }

    public synchronized void execute(Runnable runnable) {
        if (runnable == null) {
            return;
        }
        if (mExecutor == null) {
            int size = Runtime.getRuntime().availableProcessors() * 2 + 1;
            mExecutor = new ThreadPoolExecutor(size, size, 1, TimeUnit.SECONDS,
                    new LinkedBlockingQueue<Runnable>());
        }
        mExecutor.execute(runnable);
    }

    public synchronized void release() {
        if (mExecutor != null) {
            mExecutor.shutdownNow();
            mExecutor = null;
        }
    }
}
