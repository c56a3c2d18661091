/*
 * Gives each kind of app folder a numeric type key, turns that key into a folder under the picture
 * library's disk cache (creating it if needed), and reads or writes files there. The list, delete,
 * serialize and bitmap methods all find their folder through getPath, so they share the same
 * folders for the same type. A list written by save is read back by load with the same file name
 * and type. Failures are printed and turned into null, false or an empty result rather than
 * thrown.
 */
package com.example.crazyicon.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.luck.picture.lib.tools.PictureFileUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class FileUtil {
    /**
     * Keys for getPath; the numbers matter only in that they differ, and each maps to the folder
     * name in its comment.
     */
    public static final int TYPE_DIR_APPICON = 172; //应用图标目录 CrazyAppIcon
    public static final int TYPE_DIR_PICICON = 142; //个人图标目录 CrazyPicIcon
    public static final int TYPE_DIR_BUBBLE = 323;  //气泡颜色目录 BubbleColors
    public static final int TYPE_DIR_IMAGE = 513;   //图片目录 CrazyImage
    public static final int TYPE_DIR_WALLPAPER = 21; //壁纸目录 CrazyWallpaper

    public static String getPath(int type, Context context) {
        String folder;
        switch (type) {
            case TYPE_DIR_PICICON:
                folder = "CrazyPicIcon";
                break;
            case TYPE_DIR_APPICON:
                folder = "CrazyAppIcon";
                break;
            case TYPE_DIR_WALLPAPER:
                folder = "CrazyWallpaper";
                break;
            case TYPE_DIR_BUBBLE:
                folder = "BubbleColors";
                break;
            case TYPE_DIR_IMAGE:
                folder = "CrazyImage";
                break;

            default:
                folder = null;
                break;
        }
        Context appContext = new WeakReference<Context>(context).get();
        // The base folder comes from the picture library, so every type folder sits beside that
        // library's cache files.
        String link = PictureFileUtils.getDiskCacheDir(appContext);
        File cacheFile = new File(link);
        File file = new File(cacheFile, folder);
        // mkdirs returns false when the folder already exists, so false alone is not a failure;
        // null is returned only when no directory is there afterwards.
        if (!file.mkdirs()) {
            if (!(file.exists() && file.isDirectory()))
                return null;
        }
        return file.getPath();
    }

    /*
    从图片保存路径遍历出所有图片
     */
    public static List<String> getDirFiles(int type, Context context) {
        File dir = new File(getPath(type, context));
        List<String> cacheImgsPaths = new ArrayList<>();
        // Only direct children are checked, with no descent into subfolders.
        if (dir.isDirectory()) {
            File[] files = dir.listFiles();
            //如果是文件夹，那么遍历该文件夹下的所有文件
            for (File f : files) {
                String fPath = f.getAbsolutePath();
                // The suffix checks are case-sensitive, so only the spellings listed here match;
                // for example "a.Jpg" is left out.
                if (fPath.endsWith(".jpg") || fPath.endsWith(".JPG") || fPath.endsWith(".jpeg")
                        || fPath.endsWith(".JPEG") || fPath.endsWith(".png") || fPath.endsWith("PNG")
                        || fPath.endsWith(".gif") || fPath.endsWith(".webp")) {
                    cacheImgsPaths.add(fPath);
                }
            }
        }
        return cacheImgsPaths;
    }

    /*
    获得指定文件
    @param fileName 文件名
     */
    public static File getFile(int type, String fileName, Context context) {
        File file = new File(getPath(type, context));
        // Returns a handle whether or not the named file exists; callers must check exists()
        // themselves.
        if (file.isDirectory()) {
            return new File(file, fileName);
        }
        return null;
    }

    /*
    删除单个文件
     */
    public static void deleteFile(String path) {
        try {
            // A null or empty path does nothing, and the result of delete is not checked.
            if (!TextUtils.isEmpty(path)) {
                File file = new File(path);
                if (file.exists()) {
                    file.delete();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //删除该目录下面的文件
    synchronized public static void deleteFiles(int type, Context context) {
        try {
            String path = getPath(type, context);
            if (!TextUtils.isEmpty(path)) {
                File file = new File(path);
                File[] files = file.listFiles();
                for (File file1 : files) {
                    if (file1.isFile()) {
                        file1.delete();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 将实现序列化了的对象写入文件中。
     *
     * @param tList 要存储的集合
     */
    synchronized public static <T> void save(Context context, List<T> tList, String saveFileName, int type) {
        String path = getPath(type, context);
        if (TextUtils.isEmpty(path)) return;
        //创建保存数据的文件
        File file = new File(path, saveFileName);
        if (file.exists()) {
            file.delete();
        }
        //写入数据
        try (FileOutputStream fos = new FileOutputStream(file); ObjectOutputStream os = new ObjectOutputStream(fos)) {
            os.writeObject(tList);
            os.flush();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null when the folder path is empty, an empty list when the file is missing or cannot
     * be read, and otherwise the list that save wrote under the same name and type.
     */
    public static <T> List<T> load(Context context, String fileName, int type) {
        List<T> arrayList = new ArrayList<>();
        String path = getPath(type, context);
        if (TextUtils.isEmpty(path)) return null;
        File saveFile = new File(path, fileName);
        try {
            if (saveFile.exists()) {
                try (FileInputStream fis = new FileInputStream(saveFile); ObjectInputStream ois = new ObjectInputStream(fis)) {
                    // Unchecked cast: the element type is whatever save stored, and a mismatch
                    // only shows up when an element is used.
                    arrayList = (ArrayList<T>) ois.readObject();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return arrayList;
    }

    //将单个图片文件转化成byte[]文件
    public static byte[] convertImgfileToBytes(String filePath) {
        // Returns null for an empty path, a directory, a missing file or any read error.
        if (TextUtils.isEmpty(filePath)) return null;
        File imgFile = new File(filePath);
        if (!imgFile.isDirectory() && imgFile.exists()) {
            byte[] bytes = null;
            try {
                FileInputStream fis = new FileInputStream(imgFile);
                ByteArrayOutputStream output = new ByteArrayOutputStream();
                byte[] buffer = new byte[1024];
                int length = -1;
                // Copies in 1024-byte chunks until read returns -1; a 2500-byte file takes reads
                // of 1024, 1024 and 452 bytes.
                while ((length = fis.read(buffer)) != -1) {
                    output.write(buffer, 0, length);
                }
                bytes = output.toByteArray();
                fis.close();
                output.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                return null;
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
            return bytes;
        }
        return null;
    }

    //保存Bitmap文件到指定路径
    public static boolean saveBitmap(Context context, Bitmap bitmap, String fileName, int type) {
        String path = getPath(type, context);
        File file = new File(path);
        File file1 = new File(file, fileName);
        // FileOutputStream replaces any existing file of the same name.
        try (FileOutputStream fos = new FileOutputStream(file1)) {
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

}
