/*
 * Converts between screen pixels and physics-world units around the screen centre, and converts dp
 * to pixels.
 */
package com.example.crazyicon.utils;

import android.content.Context;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;

import java.lang.ref.WeakReference;

public class TransformUtils {
    //ptm:屏幕世界转化成物理世界    (x,y,w,h)为要转化的矩形框的左上角点以及w,h  scaleRatio 为缩放比
    public static Vector2 ptm(float x, float y, float w, float h, float scaleRatio) {
        float screenWidth = Gdx.graphics.getWidth();
        float screenHeight = Gdx.graphics.getHeight();
        Vector2 trans = new Vector2();
        // Equals the rectangle's centre minus the screen centre, divided by scaleRatio: on a
        // 1080-wide screen, x=100, w=80, scaleRatio=100 gives (140-540)/100 = -4. y is not
        // flipped.
        trans.x = (x * 2 - (screenWidth - w)) / scaleRatio / 2;
        trans.y = (y * 2 - (screenHeight - h)) / scaleRatio / 2;
        return trans;
    }

    //mtp:物理世界转化成屏幕世界   (x,y)为要转化的图标的中心点  scaleRatio 为缩放比
    public static Vector2 mtp(float x, float y, Vector2 center, float scaleRatio) {
        float screenWidth = Gdx.graphics.getWidth();
        float screenHeight = Gdx.graphics.getHeight();
        Vector2 trans = new Vector2();
        // Scales the offset from center and adds the screen centre: x=3, center.x=1,
        // scaleRatio=100, width 1080 gives 200+540 = 740.
        trans.x = x * scaleRatio + screenWidth / 2 - center.x * scaleRatio;
        trans.y = y * scaleRatio + screenHeight / 2 - center.y * scaleRatio;
        return trans;
    }

    public static int dip2px(Context context, float dpValue) {
        Context appContext = new WeakReference<Context>(context).get();
        final float scale = appContext.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds positive values to nearest: 11dp at density 1.5 is
        // 16.5, giving 17.
        return (int) (dpValue * scale + 0.5f);
    }
}
