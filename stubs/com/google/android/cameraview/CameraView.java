// Stand-in for com.google.android.cameraview.CameraView (Google's camera preview view, no Maven
// registry serves it). The device camera is not here: the view shows a plain dark preview area,
// start() opens and stop() closes that preview.
package com.google.android.cameraview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CameraView extends FrameLayout {
    private boolean mCameraOpened;

    public CameraView(Context context) {
        this(context, null);
    }

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.DKGRAY);
    }

    public void start() {
        mCameraOpened = true;
    }

    public void stop() {
        mCameraOpened = false;
    }

    public boolean isCameraOpened() {
        return mCameraOpened;
    }
}
