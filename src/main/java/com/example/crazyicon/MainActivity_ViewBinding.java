/*
 * Wires MainActivity's layout to the activity. The constructor finds each required view in a
 * source tree, stores three of them in the activity's fields and gives eight views debounced click
 * listeners that call activity methods. The clicked views are kept here so unbind() can detach
 * their listeners and drop every reference, after which the binding is spent.
 */
package com.example.crazyicon;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.AppCompatImageButton;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind() has run; unbind() uses this as its guard against a second call.
   */
  private MainActivity target;

  private View viewIvIconBack;

  private View viewIvSetting;

  private View viewIvSelectAppIcon;

  private View viewIvStartCameraActivity;

  private View viewBtnSelectIcon;

  private View viewBtnAobing;

  private View viewBtnStartDynamic;

  private View viewIvPictureIcon;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Searches the whole window from its decor view, so the ids may sit anywhere in the activity's
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // Fails with an exception naming this field and method if the id is absent, so a renamed or
    // removed layout view is caught at bind time rather than on click.
    view = Utils.findRequiredView(source, R.id.iv_icon_back, "field 'ivIconBack' and method 'openDrawer'");
    target.ivIconBack = Utils.castView(view, R.id.iv_icon_back, "field 'ivIconBack'", AppCompatImageButton.class);
    viewIvIconBack = view;
    // The anonymous listener keeps a reference to target, which is why unbind() must clear it from
    // the view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openDrawer();
      }
    });
    target.drawer = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawer'", DrawerLayout.class);
    target.navigationView = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'navigationView'", NavigationView.class);
    // Views bound only for a click are not stored on the activity; they are just kept in a field
    // here for unbind().
    view = Utils.findRequiredView(source, R.id.iv_setting, "method 'openSetting'");
    viewIvSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openSetting();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_select_app_icon, "method 'openAppiconSelect'");
    viewIvSelectAppIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openAppiconSelect();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_start_camera_activity, "method 'openCameraActivity'");
    viewIvStartCameraActivity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openCameraActivity();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_select_icon, "method 'startGdxActivity'");
    viewBtnSelectIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startGdxActivity();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_aobing, "method 'startMoreActivity'");
    viewBtnAobing = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startMoreActivity();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_start_dynamic, "method 'previewGdxActivity'");
    viewBtnStartDynamic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.previewGdxActivity();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_picture_icon, "method 'startSelectPictureIconActivity'");
    viewIvPictureIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startSelectPictureIconActivity();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind() throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding counts as spent even if a later step throws.
    this.target = null;

    target.ivIconBack = null;
    target.drawer = null;
    target.navigationView = null;

    // Removing each listener drops the view's hold on the activity through that listener.
    viewIvIconBack.setOnClickListener(null);
    viewIvIconBack = null;
    viewIvSetting.setOnClickListener(null);
    viewIvSetting = null;
    viewIvSelectAppIcon.setOnClickListener(null);
    viewIvSelectAppIcon = null;
    viewIvStartCameraActivity.setOnClickListener(null);
    viewIvStartCameraActivity = null;
    viewBtnSelectIcon.setOnClickListener(null);
    viewBtnSelectIcon = null;
    viewBtnAobing.setOnClickListener(null);
    viewBtnAobing = null;
    viewBtnStartDynamic.setOnClickListener(null);
    viewBtnStartDynamic = null;
    viewIvPictureIcon.setOnClickListener(null);
    viewIvPictureIcon = null;
  }
}
