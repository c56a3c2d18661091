package com.example.crazyicon;

import android.Manifest;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import com.example.crazyicon.utils.AssetsManager;
import com.sybelia.simplegamelibrary.GameApplication;
import com.yyes.utils.SPUtils;

public class CrazyIconApplication extends GameApplication{
    public static int sDens ;//当前屏幕密度DPI

    public static AssetsManager mAssetsManager;
    @Override
    public void onCreate() {
        super.onCreate();
        SevenUtils.init(this);
        initXieyi();
    }

    /**
     * The app's own initialisation. It runs at start once the agreement was accepted, and again
     * when the user accepts it (MainActivity); only the first run that finds it accepted does it.
     */
    public void initXieyi() {
        boolean xieyi = SPUtils.getXieyi(this);
        // Until getXieyi returns true, sDens stays 0 and mAssetsManager null, so getDens can
        // return 0.
        if(xieyi && mAssetsManager == null){
        	 sDens = getResources().getDisplayMetrics().densityDpi;
             mAssetsManager=new AssetsManager(getApplicationContext());
         
             // Assets load only if read permission is already granted; nothing here retries later.
             if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                 mAssetsManager.loadAssets();
             }
             SevenUtils.init2(this);
        }
       
    }
    /**
     * 获取屏幕密度
     */
    public static int getDens()
    {
        return sDens;
    }
}
