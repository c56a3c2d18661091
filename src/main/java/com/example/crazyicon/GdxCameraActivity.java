/*
 * Full-screen activity that shows a camera preview with a libGDX fragment placed in the container
 * above it. onCreate keeps the screen on, inflates the layout, binds the views, makes the system
 * bars transparent, then posts the fragment replacement. The camera starts in onResume and stops
 * in onPause, so it runs only while the activity is in the foreground.
 */
package com.example.crazyicon;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.WindowManager;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.badlogic.gdx.backends.android.AndroidFragmentApplication;
import com.google.android.cameraview.CameraView;
import com.gyf.barlibrary.ImmersionBar;

public class GdxCameraActivity extends FragmentActivity implements AndroidFragmentApplication.Callbacks {

    @BindView(R.id.preview_view)
    CameraView previewView;
    @BindView(R.id.fl_container)
    FrameLayout container;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_gdx_camera);
        // Binding must follow setContentView, since the views are looked up in the inflated
        // layout.
        ButterKnife.bind(this);
        ImmersionBar.with(this).transparentBar().navigationBarAlpha(0.4f).init();
        runOnUiThread(() -> {
            // With false, resetViewState never lowers the GL surface, so it stays on top of the
            // camera preview.
            GdxViewFragment gdxViewFragment = GdxViewFragment.newInstance(false);
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, gdxViewFragment).commit();
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        previewView.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        previewView.stop();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Releases the bar settings applied in onCreate.
        ImmersionBar.with(this).destroy();
    }

    /**
     * Required by AndroidFragmentApplication.Callbacks; left empty, so an exit request from the
     * fragment does nothing here.
     */
    @Override
    public void exit() {

    }

}
