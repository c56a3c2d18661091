/*
 * Checks FileUtil's folder paths under the cache directory, the save and load round trip of a
 * string list, and listing, reading and deleting files in a folder.
 */
package com.example.crazyicon.utils;

import static org.junit.Assert.*;

import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class FileUtilTest {

    private static android.app.Application app() {
        return RuntimeEnvironment.getApplication();
    }

    @Test
    public void fileUtilSavesLoadsAndDeletesUnderTheCacheFolders() throws Exception {
        // The bubble type maps to the BubbleColors folder in the cache directory.
        assertEquals(new File(app().getCacheDir(), "BubbleColors").getPath(), FileUtil.getPath(FileUtil.TYPE_DIR_BUBBLE, app()));
        FileUtil.save(app(), new ArrayList<>(Arrays.asList("bubble_color_red", "bubble_color_blue")), "bubble_color", FileUtil.TYPE_DIR_BUBBLE);
        assertEquals(Arrays.asList("bubble_color_red", "bubble_color_blue"), FileUtil.load(app(), "bubble_color", FileUtil.TYPE_DIR_BUBBLE));
        // One bubble entry per saved name: two names, two entries.
        assertEquals(2, AppInfoManager.getInstance().getBubbleBytes(app()).size());
        // A name never saved loads as an empty list.
        assertTrue(FileUtil.load(app(), "missing", FileUtil.TYPE_DIR_BUBBLE).isEmpty());

        File wall = FileUtil.getFile(FileUtil.TYPE_DIR_WALLPAPER, "w.png", app());
        try (FileOutputStream out = new FileOutputStream(wall)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The text file sits beside the image, and getDirFiles must leave it out.
        new File(wall.getParentFile(), "notes.txt").createNewFile();
        assertEquals(Arrays.asList(wall.getPath()), FileUtil.getDirFiles(FileUtil.TYPE_DIR_WALLPAPER, app()));
        // The bytes read match the file's length on disk.
        assertEquals(wall.length(), FileUtil.convertImgfileToBytes(wall.getPath()).length);
        FileUtil.deleteFiles(FileUtil.TYPE_DIR_WALLPAPER, app());
        // deleteFiles empties the folder but keeps the folder itself, so list() is not null.
        assertEquals(0, wall.getParentFile().list().length);
    }
}
