/*
 * Assigns GdxCameraActivity's container and previewView fields from a view tree, and nulls them
 * again on unbind. Each lookup through Utils.findRequiredViewAsType fails if the id is missing or
 * the view has another type. unbind clears the stored target before the fields, so calling it a
 * second time throws IllegalStateException.
 */
package com.example.crazyicon;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.cameraview.CameraView;

public class GdxCameraActivity_ViewBinding implements Unbinder {
  private GdxCameraActivity target;

  @UiThread
  public GdxCameraActivity_ViewBinding(GdxCameraActivity target) {
    // Uses the decor view as the search root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GdxCameraActivity_ViewBinding(GdxCameraActivity target, View source) {
    this.target = target;

    target.container = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'container'", FrameLayout.class);
    target.previewView = Utils.findRequiredViewAsType(source, R.id.preview_view, "field 'previewView'", CameraView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GdxCameraActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.previewView = null;
  }
}
