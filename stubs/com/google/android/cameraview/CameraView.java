// Stand-in for com.google.android.cameraview.CameraView (Google's camera preview view, no Maven
// registry serves it). The device camera is not here: start() shows a plain grey preview area,
// stop() turns it black, as a closed camera leaves it.
package com.google.android.cameraview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CameraView extends FrameLayout {

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
    }

    public void start() {
        setBackgroundColor(Color.DKGRAY);
    }

    public void stop() {
        setBackgroundColor(Color.BLACK);
    }
}
