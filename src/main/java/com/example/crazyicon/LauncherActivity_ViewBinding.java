/*
 * Fills LauncherActivity's four bound fields (pager, start button, skip label and root layout)
 * from a view tree, and nulls them again on unbind. The one-argument constructor searches the
 * window's decor view, so the activity's layout must be set first. Each lookup fails with a
 * message naming the field if the id is missing or the view has another type.
 */
package com.example.crazyicon;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class LauncherActivity_ViewBinding implements Unbinder {
  private LauncherActivity target;

  @UiThread
  public LauncherActivity_ViewBinding(LauncherActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LauncherActivity_ViewBinding(LauncherActivity target, View source) {
    // Kept so that unbind knows which activity's fields to clear.
    this.target = target;

    target.vpLauncher = Utils.findRequiredViewAsType(source, R.id.vp_launcher, "field 'vpLauncher'", ViewPager.class);
    target.btnStart = Utils.findRequiredViewAsType(source, R.id.btn_start, "field 'btnStart'", AppCompatButton.class);
    target.btnJumpOver = Utils.findRequiredViewAsType(source, R.id.btn_jump_over, "field 'btnJumpOver'", AppCompatTextView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LauncherActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields makes a second unbind throw rather than clear the
    // fields twice.
    this.target = null;

    target.vpLauncher = null;
    target.btnStart = null;
    target.btnJumpOver = null;
    target.container = null;
  }
}
