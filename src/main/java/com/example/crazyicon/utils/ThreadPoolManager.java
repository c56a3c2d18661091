package com.example.crazyicon.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One shared pool for the playground's background work (pop views, asset polling, the recorder).
 * release() stops the pool; the next execute() starts a new one.
 */
public class ThreadPoolManager {
    private static final ThreadPoolManager sInstance = new ThreadPoolManager();
    private ExecutorService mExecutor;

    private ThreadPoolManager() {
    }

    public static ThreadPoolManager getInstance() {
        return sInstance;
    }

    public synchronized void execute(Runnable runnable) {
        if (mExecutor == null) {
            mExecutor = Executors.newCachedThreadPool();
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
