package com.example.crazyicon.utils;

import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.math.Vector2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Screen pixels to physics metres and back, on a 480x800 screen at 5 px a metre. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "420dpi")
public class TransformUtilsTest {

    @Test
    public void conversions() {
        Gdx.graphics = new MockGraphics() {
            @Override public int getWidth() { return 480; }
            @Override public int getHeight() { return 800; }
        };
        // the screen's centre is the world's origin
        assertEquals(new Vector2(0, 0), TransformUtils.ptm(240, 400, 0, 0, 5));
        // a 68 px box at the corner: its centre (34, 34) lies 41.2 m left and 73.2 m down
        Vector2 centre = TransformUtils.ptm(0, 0, 68, 68, 5);
        assertEquals(-41.2f, centre.x, 1e-4f);
        assertEquals(-73.2f, centre.y, 1e-4f);
        // back: the box's corner from its centre and half size in metres
        Vector2 corner = TransformUtils.mtp(centre.x, centre.y, new Vector2(6.8f, 6.8f), 5);
        assertEquals(0, corner.x, 1e-3f);
        assertEquals(0, corner.y, 1e-3f);
        // 10 dp at 420 dpi (2.625 px a dp) is 26.25 px, rounded to 26; 12 dp is 31.5, rounded up
        assertEquals(26, TransformUtils.dip2px(RuntimeEnvironment.getApplication(), 10));
        assertEquals(32, TransformUtils.dip2px(RuntimeEnvironment.getApplication(), 12));
    }
}
