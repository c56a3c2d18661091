/*
 * Binds GdxActivity's container and two date labels from a view tree, and attaches click handlers
 * that call showAllIcons and searchIcons. Each lookup goes through Utils and fails if the id is
 * missing or, for fields, if the view has another type. The two clickable views are kept in this
 * object so that unbind can remove their listeners. unbind clears the stored target first, so a
 * second call throws.
 */
package com.example.crazyicon;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class GdxActivity_ViewBinding implements Unbinder {
  private GdxActivity target;

  /**
   * Held only so unbind can detach the home button's listener.
   */
  private View ibtnHome;

  private View ibSearch;

  @UiThread
  public GdxActivity_ViewBinding(GdxActivity target) {
    // Searches the window's decor view, so the activity's layout must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GdxActivity_ViewBinding(final GdxActivity target, View source) {
    this.target = target;

    View view;
    target.container = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'container'", FrameLayout.class);
    target.tvWeekday = Utils.findRequiredViewAsType(source, R.id.tv_weekday, "field 'tvWeekday'", AppCompatTextView.class);
    target.tvMonth = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'tvMonth'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.ibtn_home, "method 'showAllIcons'");
    ibtnHome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.showAllIcons();
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_search, "method 'searchIcons'");
    ibSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.searchIcons();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GdxActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.tvWeekday = null;
    target.tvMonth = null;

    // Removing the listeners drops their references to the activity.
    ibtnHome.setOnClickListener(null);
    ibtnHome = null;
    ibSearch.setOnClickListener(null);
    ibSearch = null;
  }
}
