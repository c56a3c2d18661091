/*
 * libGDX fragment that hosts a GdxView, with a "bg" argument choosing between two GdxView
 * constructors and two ways of layering the surface. newInstance stores the flag and onCreate
 * reads it back. onCreateView builds the GdxView and wraps it through initializeForView with an
 * 8-bit RGBA config, making the GL surface transparent and on top. onResume then calls
 * resetViewState, which lowers the surface only when the flag is set. getAppInfoList and launchApp
 * forward to the GdxView and return null or do nothing before the view exists.
 */
package com.example.crazyicon;

import android.graphics.PixelFormat;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.badlogic.gdx.backends.android.AndroidFragmentApplication;
import com.example.crazyicon.core.GdxView;
import com.example.crazyicon.entity.AppinfoEntity;

import java.util.List;

public class GdxViewFragment extends AndroidFragmentApplication {

    private boolean mSetBackground = false;
    private GdxView mGdxView;
    private View mView;

    public static GdxViewFragment newInstance(boolean flag) {
        GdxViewFragment fragment = new GdxViewFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("bg", flag);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Relies on arguments set by newInstance; a fragment created without them gets null from
        // getArguments.
        mSetBackground = getArguments().getBoolean("bg");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mSetBackground) {
            mGdxView = new GdxView(getActivity(), true);
        } else {
            mGdxView = new GdxView(getActivity());
        }

        return createGdxView(mGdxView);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }


    private View createGdxView(ApplicationListener applicationListener) {
        AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
        // An 8-bit alpha channel is what lets the transparent surface show the views behind it.
        config.a = 8;
        config.b = 8;
        config.g = 8;
        config.r = 8;
        // initializeForView also sets up the graphics field used below and in resetViewState.
        mView = initializeForView(applicationListener, config);
        // The cast assumes that the view libGDX returns is a GLSurfaceView.
        if (mView instanceof SurfaceView) {
            // Transparent surface drawn above other views
            GLSurfaceView glView = (GLSurfaceView) graphics.getView();
            glView.getHolder().setFormat(PixelFormat.TRANSPARENT);
            glView.setZOrderMediaOverlay(true);
            glView.setZOrderOnTop(true);
        }
        return mView;
    }

    public List<AppinfoEntity> getAppInfoList() {
        if (mGdxView != null) {
            return mGdxView.getAppInfoList();
        }
        // Null until onCreateView has built the GdxView.
        return null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reapplied on each resume, after the surface has already been set on top in
        // createGdxView.
        resetViewState();
    }

    public void resetViewState() {
        // With the background flag set, this drops the on-top ordering from createGdxView so other
        // views can draw over the surface. Without the flag, the surface stays on top.
        if (mSetBackground && (mView != null) && (mView instanceof SurfaceView)) {
            ((GLSurfaceView) graphics.getView()).setZOrderOnTop(false);
        }
    }

    /**
     * Ignored if called before onCreateView.
     */
    public void launchApp(String packageName, String appName) {
        if (mGdxView != null) {
            mGdxView.launchApp(packageName, appName);
        }
    }

}
