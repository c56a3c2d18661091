/*
 * Runs the app's libGDX scene as an Android live wallpaper and adds static helpers around it.
 * onCreateApplication builds the GdxView and hands it to the backend. The view is kept in a static
 * field, so setAllowClick can reach the running instance from elsewhere in the process. The
 * service can also show the camera preview on the wallpaper surface, which onDestroy releases. It
 * can check whether this service is the active wallpaper, and it tries to set a wallpaper
 * component through reflection.
 */
package com.example.crazyicon.service;

import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.service.wallpaper.WallpaperService;
import android.text.TextUtils;

import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.badlogic.gdx.backends.android.AndroidLiveWallpaperService;
import com.example.crazyicon.core.GdxView;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class DynamicWallpaperService extends AndroidLiveWallpaperService {
    private Camera camera;
    /**
     * It is static so that the static setAllowClick can reach it. It is null until
     * onCreateApplication runs and is replaced each time that method runs.
     */
    private static GdxView mView;

    public DynamicWallpaperService() {
    }

    @Override
    public void onCreateApplication() {
        super.onCreateApplication();
        final AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
        config.a = 8;
        config.b = 8;
        config.g = 8;
        config.r = 8;
        mView = new GdxView(this.getApplicationContext(), true);
        initialize(mView, config);
    }

    /**
     * Opens the default camera and rotates its preview by 90 degrees for a portrait surface. If
     * attaching the surface fails, the stack trace is printed and the preview still starts.
     */
    public void startPreview() {
        camera = Camera.open();
        camera.setDisplayOrientation(90);
        try {
            camera.setPreviewDisplay(getSurfaceHolder());
        } catch (IOException e) {
            e.printStackTrace();
        }
        camera.startPreview();
    }

    /**
     * Teardown errors are only printed, and the camera is still cleared. A repeat call, for
     * example from onDestroy after an earlier stop, therefore does nothing.
     */
    public void stopPreview() {
        if (this.camera != null) {
            try {
                this.camera.stopPreview();
                this.camera.setPreviewCallback(null);
                this.camera.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
            this.camera = null;
        }
    }

    /**
     * Does nothing until onCreateApplication has created the view.
     */
    public static void setAllowClick(boolean allowClick) {
        if (mView != null) {
            mView.setAllowClick(allowClick);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopPreview();
    }

    /**
     * Returns true only when a live wallpaper is set and its service class name equals this
     * class's name. A static image wallpaper has no WallpaperInfo, so the result is false.
     */
    public static boolean isRuningWallPager(Context context) {
        WallpaperInfo wallpaperInfo = WallpaperManager.getInstance(context).getWallpaperInfo();
        if (wallpaperInfo != null) {
            return TextUtils.equals(wallpaperInfo.getServiceName(), DynamicWallpaperService.class.getName());
        }
        return false;
    }

    // 尝试实现自定义设置动态壁纸方案
    public static void setWallPager(Context context, Class<? extends WallpaperService> target) {
        try {
            WallpaperManager manager = WallpaperManager.getInstance(context);
            // getIWallpaperManager is not part of the public SDK, so it is looked up by name at
            // run time. setWallpaperComponent is then called on the returned service object with
            // the component for target. Reflection failures are only printed.
            Object iWallpaperManagerService = WallpaperManager.class.getMethod(
                    "getIWallpaperManager").invoke(manager);
            Class[] classes = new Class[1];
            classes[0] = ComponentName.class;
            Method setWallpaperComponent = iWallpaperManagerService.getClass().getMethod(
                    "setWallpaperComponent", classes);
            Intent intent = new Intent("android.service.wallpaper.WallpaperService");
            intent.setClassName(context.getPackageName(), target.getName());
            ComponentName cName = intent.getComponent();
            setWallpaperComponent.invoke(iWallpaperManagerService, cName);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
    }


}
