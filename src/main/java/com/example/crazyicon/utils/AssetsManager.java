/*
 * Loads the data the scene needs on a background thread pool: launcher apps, the selected app
 * icons, picture icons and background images from storage, bubble images and the wallpaper. The
 * constructor starts fetching launcher apps at once. loadAssets queues six loaders, and each calls
 * countDown once while update is false, so isAllLoad becomes true when all six have finished. The
 * update methods set the update flag and rerun a single loader, which then skips the count.
 * Getters return the live fields, which the loaders replace or refill.
 */
package com.example.crazyicon.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;

import com.example.crazyicon.R;
import com.example.crazyicon.entity.AppinfoEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class AssetsManager {
    private Context mContext;
    private ThreadPoolExecutor executor;
    /**
     * Core and maximum pool sizes are equal and core timeout is not enabled, so this keep-alive
     * never retires a thread.
     */
    private long keepAliveTime = 1; // 空闲线程存活时间
    private TimeUnit unit = TimeUnit.HOURS; // 空闲线程存活时间单位
    private int corePoolSize;
    private int maximumPoolSize;
    private boolean isAllLoad = false;
    private List<AppinfoEntity> mSelectAppIcons = new ArrayList<>();
    private List<AppinfoEntity> mAllLauncherAppInfos = new ArrayList<>();
    private List<byte[]> mPictureIcons = new ArrayList<>();
    private List<byte[]> mBackground = new ArrayList<>();
    private List<byte[]> mBubbleBytes = new ArrayList<>();
    private byte[] mBitmap;
    /**
     * Counts how many of the six loaders started by loadAssets have not yet counted down; when it
     * reaches 0, isAllLoad is set.
     */
    private int threadsNum = 6;
    /**
     * Set by any update method and never reset, so no loader run after the first update counts
     * down.
     */
    private boolean update = false;
    /**
     * Mirrors the "isloadfirst" preference. It stays true until mLoadAllAppIconsRunnable has saved
     * the first selection.
     */
    private Boolean mIsFirstLoad = true;
    private OnAssetsListener mAssetsListener;


    public void setAssetsListener(OnAssetsListener mAssetsListener) {
        this.mAssetsListener = mAssetsListener;
    }

    public AssetsManager(Context context) {
        this.mContext = context;
        // For example, 4 processors give 9 threads. The queue is unbounded, so AbortPolicy rejects
        // tasks only after the pool is shut down.
        corePoolSize = Runtime.getRuntime().availableProcessors() * 2 + 1;
        maximumPoolSize = corePoolSize;
        executor = new ThreadPoolExecutor(corePoolSize, maximumPoolSize, keepAliveTime, unit,
                new LinkedBlockingQueue<Runnable>(),
                new DefaultThreadFactory(Thread.MAX_PRIORITY - 5, "assets-pool-"), new ThreadPoolExecutor.AbortPolicy());
        mIsFirstLoad = SharedPreferencesUtil.getInstance(mContext.getApplicationContext()).getBoolean("isloadfirst", true);
        // Starts the launcher query early so mLoadAllAppIconsRunnable can reuse the result. If
        // that loader finds the list still empty, it runs the query itself.
        executor.execute(() -> {
            mAllLauncherAppInfos = AppInfoManager.getInstance().getAllLauncherAppInfo(mContext);
        });
    }

    private static boolean isLoadableName(String name) {
        return !TextUtils.isEmpty(name) && !name.toLowerCase().endsWith(".gif");
    }

    /**
     * Synchronized so that loaders finishing at the same time do not lose a decrement; six calls
     * take threadsNum from 6 to 0.
     */
    private synchronized void countDown() {
        threadsNum--;
        if (threadsNum == 0) {
            isAllLoad = true;
        }
    }

    public void execute(Runnable runnable) {
        if (null == executor) {
            executor = new ThreadPoolExecutor(corePoolSize, maximumPoolSize, keepAliveTime, TimeUnit.SECONDS,
                    new LinkedBlockingQueue<Runnable>(),
                    new DefaultThreadFactory(Thread.MAX_PRIORITY - 5, "assets-pool-"), new ThreadPoolExecutor.AbortPolicy());
        }
        if (runnable != null) {
            executor.execute(runnable);
        }
    }

    /**
     * Only a task still waiting in the queue can be removed; a task that is already running
     * carries on.
     */
    public void remove(Runnable runnable) {
        if (runnable != null) {
            executor.remove(runnable);
        }
    }

    public void loadAssets() {
        // The loaders run in parallel, so the order they are queued in does not fix the order they
        // finish in.
        execute(mLoadBgRunnable);
        execute(mLoadSelectAppIconsRunnable);
        execute(mLoadAllAppIconsRunnable);
        execute(mLoadPictureIconsRunnable);
        execute(mLoadBackgroundRunnable);
        execute(mLoadBubblesRunnable);

    }

    /**
     * The lock only covers setting the flag and queuing the task, not the loader's work.
     */
    public synchronized void updateSelectAppIcons() {
        update = true;
        execute(mLoadSelectAppIconsRunnable);
    }

    public synchronized void updatePictureIcons() {
        update = true;
        execute(mLoadPictureIconsRunnable);
    }

    public synchronized void updateBackground() {
        update = true;
        execute(mLoadBackgroundRunnable);
    }

    public synchronized void updateBubbles() {
        update = true;
        execute(mLoadBubblesRunnable);
    }

    public boolean isAllLoad() {
        return isAllLoad;
    }

    public List<AppinfoEntity> getAllLauncherAppInfos() {
        return mAllLauncherAppInfos;
    }

    public List<byte[]> getPictureIcons() {
        return mPictureIcons;
    }

    public List<byte[]> getBackgrounds() {
        return mBackground;
    }

    public List<AppinfoEntity> getSelectAppIcons() {
        return mSelectAppIcons;
    }

    public List<byte[]> getBubbleBytes() {
        return mBubbleBytes;
    }

    public byte[] getBackground() {
        return mBitmap;
    }

    public void clearSelectAppIcons() {
        mSelectAppIcons.clear();
    }

    /**
     * Replaces the list reference, so getSelectAppIcons afterwards returns the caller's own list.
     */
    public void setSelectAppIcons(List<AppinfoEntity> selectAppIcons) {
        mSelectAppIcons = selectAppIcons;
    }

    private Runnable mLoadAllAppIconsRunnable = () -> {
        if (mAllLauncherAppInfos == null || mAllLauncherAppInfos.size() < 1) {
            mAllLauncherAppInfos = AppInfoManager.getInstance().getAllLauncherAppInfo(mContext);
        }
        // The first-load selection is capped at 20: 35 apps give the first 20, and 12 apps give
        // all 12.
        int maxLength = mAllLauncherAppInfos.size() > 20 ? 20 : mAllLauncherAppInfos.size();
        if (mIsFirstLoad) {
            for (int i = 0; i < maxLength; i++) {
                mSelectAppIcons.add(mAllLauncherAppInfos.get(i));
            }
            // The selection is saved and the first-load flag cleared both in preferences and in
            // memory, so later starts read the saved selection instead.
            FileUtil.save(mContext, mSelectAppIcons, "selected_icon", FileUtil.TYPE_DIR_APPICON);
            //保存第一次加载数据状态
            SharedPreferencesUtil sp = SharedPreferencesUtil.getInstance(mContext.getApplicationContext());
            sp.putData("isloadfirst", false);
            mIsFirstLoad = false;
        }
        if (!update) {
            countDown();
        }
    };

    private Runnable mLoadSelectAppIconsRunnable = () -> {
        // On the first load mLoadAllAppIconsRunnable seeds the selection; this loader only counts.
        List<AppinfoEntity> selectAppinfos = mIsFirstLoad ? null : FileUtil.load(mContext, "selected_icon", FileUtil.TYPE_DIR_APPICON);
        // A missing or empty saved selection leaves the current list in place.
        if (selectAppinfos != null && selectAppinfos.size() > 0) {
            mSelectAppIcons = selectAppinfos;
        }
        if (!update) {
            countDown();
        }
    };

    private Runnable mLoadPictureIconsRunnable = () -> {
        // Cleared and refilled in place, so callers of getPictureIcons keep the same list object
        // and can see it partly filled. A first load and an update refill it one after the other.
        synchronized (mPictureIcons) {
            mPictureIcons.clear();
            List<String> paths = FileUtil.getDirFiles(FileUtil.TYPE_DIR_PICICON, mContext);
            if (paths.size() > 0) {
                for (String path : paths) {
                    // Each file in the picture-icon directory becomes one byte array, in the order
                    // getDirFiles returns the paths.
                    byte[] bytes = FileUtil.convertImgfileToBytes(path);
                    mPictureIcons.add(bytes);
                }
            }
        }
        if (!update) {
            countDown();
        }
    };

    private Runnable mLoadBackgroundRunnable = () -> {
        // Unlike the picture icons, this list is refilled without a lock. The listener is then
        // told on the loader thread, on every run including the first load.
        mBackground.clear();
        List<String> paths = FileUtil.getDirFiles(FileUtil.TYPE_DIR_IMAGE, mContext);
        if (paths.size() > 0) {
            for (String path : paths) {
                byte[] bytes = FileUtil.convertImgfileToBytes(path);
                mBackground.add(bytes);
            }
        }

        if (mAssetsListener != null) {
            mAssetsListener.onUpdateFinish();
        }
        if (!update) {
            countDown();
        }
    };

    private Runnable mLoadBubblesRunnable = () -> {
        List<byte[]> bubbles = AppInfoManager.getInstance().getBubbleBytes(mContext);
        // Replaced only when the new list is non-empty; getBubbleBytes always returns at least one
        // image.
        if (bubbles.size() > 0) {
            mBubbleBytes = bubbles;
        }
        if (!update) {
            countDown();
        }
    };

    private Runnable mLoadBgRunnable = () -> {
        // Stored wallpaper files are deleted first, so the directory holds only the latest
        // wallpaper.
        FileUtil.deleteFiles(FileUtil.TYPE_DIR_WALLPAPER, mContext);
        Bitmap bitmap = AppInfoManager.getInstance().getWallPaper(mContext);
        mBitmap = BitmapUtil.getBitmapUtil(mContext).bitmapToBytes(bitmap);
        // With no wallpaper bitmap, the pic_launcher image encoded as PNG replaces the earlier
        // result, and nothing is saved.
        if (bitmap == null) {
            BitmapDrawable bd = (BitmapDrawable) mContext.getResources().getDrawable(R.drawable.pic_launcher);
            mBitmap = AppInfoManager.getInstance().convertBitmapToBytes(bd.getBitmap());
        } else {
            FileUtil.saveBitmap(mContext, bitmap, "wallpaper", FileUtil.TYPE_DIR_WALLPAPER);
        }

        if (!update) {
            countDown();
        }
    };


    /**
     * Names threads "assets-pool-<pool>-thread-<n>"; for example, the first factory's second
     * thread is "assets-pool-1-thread-2". poolNumber is static, so each new factory in the process
     * takes the next pool number.
     */
    private static class DefaultThreadFactory implements ThreadFactory {
        private static final AtomicInteger poolNumber = new AtomicInteger(1);
        private final ThreadGroup group;
        private final AtomicInteger threadNumber = new AtomicInteger(1);
        private final String namePrefix;
        private final int threadPriority;

        DefaultThreadFactory(int threadPriority, String namePrefix) {
            this.threadPriority = threadPriority;
            this.group = Thread.currentThread().getThreadGroup();
            this.namePrefix = namePrefix +
                    poolNumber.getAndIncrement() +
                    "-thread-";
        }

        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(group, r,
                    namePrefix + threadNumber.getAndIncrement(),
                    0);
            if (t.isDaemon()) {
                t.setDaemon(false);
            }
            // MAX_PRIORITY - 5 is 10 - 5 = 5, which is the normal thread priority.
            t.setPriority(threadPriority);
            return t;
        }
    }

    /**
     * Invoked on a pool thread after each run of the background-image loader, not on the UI
     * thread.
     */
    public interface OnAssetsListener {
        void onUpdateFinish();
    }
}
