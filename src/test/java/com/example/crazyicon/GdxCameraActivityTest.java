/*
 * Opens the camera screen from the main screen's camera button and holds the pool while the
 * activity is built. The preview's background colour reflects its state: dark grey while the
 * screen is resumed and black once it is paused. The scene container's single child is a
 * SurfaceView.
 */
package com.example.crazyicon;

import static org.junit.Assert.*;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import com.google.android.cameraview.CameraView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The camera playground: the preview runs while the screen is in front, the scene lies on top. */
@RunWith(RobolectricTestRunner.class)
public class GdxCameraActivityTest extends PlaygroundSupport {

    @Test
    public void previewWithTheSceneOnTop() throws Exception {
        startMain();
        Intent intent = tapMain(R.id.iv_start_camera_activity);
        assertEquals(GdxCameraActivity.class.getName(), intent.getComponent().getClassName());
        java.util.concurrent.CountDownLatch gate = holdPool();
        ActivityController<GdxCameraActivity> controller = Robolectric.buildActivity(GdxCameraActivity.class, intent).setup();
        GdxCameraActivity activity = controller.get();
        CameraView preview = activity.findViewById(R.id.preview_view);
        assertEquals(Color.DKGRAY, ((ColorDrawable) preview.getBackground()).getColor()); // previewing
        FrameLayout container = activity.findViewById(R.id.fl_container);
        assertEquals(1, container.getChildCount()); // placed as the screen opens, the pool busy or not
        gate.countDown();
        // The child's type is checked only after the latch is released.
        assertTrue(container.getChildAt(0) instanceof SurfaceView);
        // Pausing the controller stops the preview, and the background switching to black shows
        // it.
        controller.pause();
        assertEquals(Color.BLACK, ((ColorDrawable) preview.getBackground()).getColor());
    }
}
