/*
 * Collects the launcher apps and images, and converts between Android drawables, PNG byte arrays
 * and libGDX texture regions. getAllLauncherAppInfo queries every launcher activity, renders each
 * icon to a bitmap and encodes it as PNG. It pairs each icon with a bubble image picked at random
 * from the saved colours; getBubbleColor maps those colours to drawables and getBubbleBytes
 * encodes them. The createIconTexture overloads turn such bytes back into textures, and the
 * wallpaper helpers read the current system wallpaper. One lazily created instance is shared
 * through getInstance.
 */
package com.example.crazyicon.utils;

import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.example.crazyicon.R;
import com.example.crazyicon.entity.AppinfoEntity;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class AppInfoManager {
    /**
     * Created on the first getInstance call and reused afterwards.
     */
    private static AppInfoManager mManager;

    public static AppInfoManager getInstance() {
        if (mManager == null) {
            synchronized (AppInfoManager.class) {
                if (mManager == null) {
                    mManager = new AppInfoManager();
                }
            }
        }
        return mManager;
    }

    /**
     * Maps each saved colour name to a drawable id, in order and one id per entry, so duplicates
     * repeat. For example, ["bubble_color_red", "x"] gives [bubbles_red, bubbles_white]. A missing
     * or empty saved list gives just [bubbles_white], so the result always has at least one entry.
     */
    public List<Integer> getBubbleColor(Context context) {
        WeakReference<Context> wf = new WeakReference<>(context);
        List<String> colorsForshare = FileUtil.load(wf.get(), "bubble_color", FileUtil.TYPE_DIR_BUBBLE);
        List<Integer> colorsForBubble = new ArrayList<>();
        if (colorsForshare == null || colorsForshare.size() <= 0) {
            colorsForBubble.add(R.drawable.bubbles_white);
        } else {
            for (String color : colorsForshare) {
                switch (color) {
                    case "bubble_color_blue":
                        colorsForBubble.add(R.drawable.bubbles_blue);
                        break;
                    case "bubble_color_blue_light":
                        colorsForBubble.add(R.drawable.bubbles_blue_light);
                        break;
                    case "bubble_color_green":
                        colorsForBubble.add(R.drawable.bubbles_green);
                        break;
                    case "bubble_color_gray":
                        colorsForBubble.add(R.drawable.bubbles_gray);
                        break;
                    case "bubble_color_gray_light":
                        colorsForBubble.add(R.drawable.bubbles_gray_light);
                        break;
                    case "bubble_color_white":
                        colorsForBubble.add(R.drawable.bubbles_white);
                        break;
                    case "bubble_color_red":
                        colorsForBubble.add(R.drawable.bubbles_red);
                        break;
                    case "bubble_color_purple":
                        colorsForBubble.add(R.drawable.bubbles_purple);
                        break;
                    case "bubble_color_orange":
                        colorsForBubble.add(R.drawable.bubbles_orange);
                        break;
                    case "bubble_color_yellow":
                        colorsForBubble.add(R.drawable.bubbles_yellow);
                        break;
                    default:
                        colorsForBubble.add(R.drawable.bubbles_white);
                        break;
                }
            }
        }

        return colorsForBubble;
    }

    /**
     * Produces one PNG byte array per id from getBubbleColor, so the list is never empty. On
     * Android O and later the drawable is drawn onto a new bitmap, which works for any drawable
     * type. Earlier versions cast it to BitmapDrawable and take its bitmap directly.
     */
    public List<byte[]> getBubbleBytes(Context context) {
        List<byte[]> allBubbleBytes = new ArrayList<>();
        List<Integer> colorsForBubble = getBubbleColor(context);
        for (Integer res : colorsForBubble) {
            Drawable drawable = context.getResources().getDrawable(res);
            Bitmap bitmap;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                bitmap = getBitmapFromDrawable(drawable);
                byte[] byteIcon = convertBitmapToBytes(bitmap);
                allBubbleBytes.add(byteIcon);
            } else {
                BitmapDrawable d = (BitmapDrawable) drawable;
                bitmap = d.getBitmap();
                byte[] byteIcon = convertBitmapToBytes(bitmap);
                allBubbleBytes.add(byteIcon);
            }
        }

        return allBubbleBytes;
    }


    public ArrayList<AppinfoEntity> getAllLauncherAppInfo(Context context) {
        // 得到应用程序中的所有信息
        ArrayList<AppinfoEntity> launcherAppInfos = new ArrayList<>();
        List<byte[]> allBubbles = getBubbleBytes(context);
        // 获取系统包管理器
        PackageManager packageManager = context.getPackageManager();
        //根据意图查询到应用程序，此处是根据加载到launcher里的应用程序来查询
        Intent intent = new Intent();
        // ACTION_MAIN plus CATEGORY_LAUNCHER matches every activity shown in the launcher. An app
        // with several such activities therefore yields several entities.
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setAction(Intent.ACTION_MAIN);
        List<ResolveInfo> resolveInfos = packageManager.queryIntentActivities(intent, 0);
        for (ResolveInfo resolveInfo : resolveInfos) {
            String pkgName = resolveInfo.activityInfo.packageName;
            String appName = resolveInfo.activityInfo.loadLabel(packageManager).toString();
            Drawable icon = resolveInfo.activityInfo.loadIcon(packageManager);
            Bitmap bitmap;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                bitmap = getBitmapFromDrawable(icon);
            } else {
                BitmapDrawable d = (BitmapDrawable) icon;
                bitmap = d.getBitmap();
            }
            // Entries without a bitmap are skipped, and an entity is kept only with a non-empty
            // package, label and icon.
            if (bitmap == null) continue;
            byte[] iconBytes = convertBitmapToBytes(bitmap);
            if (!TextUtils.isEmpty(pkgName)
                    && iconBytes.length > 0
                    && !TextUtils.isEmpty(appName)) {
                // MathUtils.random is inclusive at both ends; with three bubbles the index is 0, 1
                // or 2. allBubbles is never empty, so the upper bound is never negative.
                launcherAppInfos.add(new AppinfoEntity(pkgName, iconBytes, appName,
                        allBubbles.get(MathUtils.random(0, allBubbles.size() - 1))));
            }
        }
        return launcherAppInfos;
    }

    /**
     * The drawable must report a positive intrinsic width and height, because createBitmap rejects
     * sizes of zero or less. Setting the bounds to the whole canvas makes the drawable fill the
     * ARGB_8888 bitmap.
     */
    public Bitmap getBitmapFromDrawable(Drawable drawable) {
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    public byte[] convertBitmapToBytes(Bitmap bitmap) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument of 100 has no effect on the output.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
        byte[] bytes = bos.toByteArray();
        try {
            bos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bytes;
    }

    public byte[] convertDrawableToBytes(BitmapDrawable drawable) {
        Bitmap bitmap = drawable.getBitmap();
        return convertBitmapToBytes(bitmap);
    }

    /**
     * Decodes encoded image bytes into a Pixmap and uploads them as a Texture, so the call needs
     * the libGDX GL thread. The Pixmap can be disposed once the upload is done. The Texture is not
     * disposed here; it belongs to whoever holds the region, reachable through getTexture.
     */
    public TextureRegion createIconTexture(byte[] icon) {
        Pixmap pixmap = new Pixmap(icon, 0, icon.length);
        Texture texture = new Texture(pixmap);
        TextureRegion region = new TextureRegion(texture);
        pixmap.dispose();
        return region;
    }

    public TextureRegion createIconTexture(AppinfoEntity appinfo) {
        return createIconTexture(appinfo.getIconBytes());
    }

    /**
     * The resource must be a bitmap drawable because of the cast. The image is re-encoded to PNG
     * and then decoded again into a texture.
     */
    public TextureRegion createIconTexture(Context context, int res) {
        WeakReference<Context> wf = new WeakReference<>(context);
        BitmapDrawable drawable = (BitmapDrawable) wf.get().getResources().getDrawable(res);
        byte[] icon = convertDrawableToBytes(drawable);
        return createIconTexture(icon);
    }

    /**
     * Needs an entity with bubble bytes set, such as those built by getAllLauncherAppInfo; the
     * three-argument constructor leaves them null.
     */
    public TextureRegion createBubbleTexture(AppinfoEntity appinfo) {
        return createIconTexture(appinfo.getBubbleBytes());
    }

    public TextureRegion getBackgroundRegion(Bitmap bitmap) {
        byte[] bytes = convertBitmapToBytes(bitmap);
        return createIconTexture(bytes);
    }

    public Bitmap getWallPaper(Context context) {
        WallpaperManager manager = WallpaperManager.getInstance(context);
        // The cast assumes the system returns the wallpaper as a BitmapDrawable.
        BitmapDrawable bd = (BitmapDrawable) manager.getDrawable();
        // No wallpaper drawable gives null, and the caller falls back to the launcher picture.
        return bd == null ? null : bd.getBitmap();
    }

    /**
     * Encodes the current wallpaper as PNG and uploads it as a texture, with the same GL thread
     * requirement as createIconTexture.
     */
    public TextureRegion getWallPaperTextureRegion(Context context) {
        byte[] background = convertBitmapToBytes(getWallPaper(context));
        return createIconTexture(background);
    }

}
