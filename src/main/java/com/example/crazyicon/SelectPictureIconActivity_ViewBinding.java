/*
 * Wires SelectPictureIconActivity's views to its fields and click methods, and later undoes that
 * wiring. The constructor looks up each required view by id under the source view and casts it
 * where a typed field needs it. It keeps the three clickable views so unbind can detach their
 * listeners. unbind clears the fields and listeners, and it may run only once per binding.
 */
package com.example.crazyicon;

import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SelectPictureIconActivity_ViewBinding implements Unbinder {
  private SelectPictureIconActivity target;

  private View viewIbDelete;

  private View viewIbSettingToolbarBack;

  private View viewFbAdd;

  public SelectPictureIconActivity_ViewBinding(SelectPictureIconActivity target) {
    // With only the activity given, ids are looked up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public SelectPictureIconActivity_ViewBinding(final SelectPictureIconActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_pic_icon, "field 'mRecyclerView'", RecyclerView.class);
    // The delete button is both a field and a click target, so it is found as a plain View, cast
    // for the field, and kept for unbind.
    view = Utils.findRequiredView(source, R.id.ib_delete, "field 'ibDelete' and method 'deleteAllIcon'");
    target.ibDelete = Utils.castView(view, R.id.ib_delete, "field 'ibDelete'", AppCompatImageButton.class);
    viewIbDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deleteAllIcon();
      }
    });
    target.tvPrompt = Utils.findRequiredViewAsType(source, R.id.tv_prompt, "field 'tvPrompt'", AppCompatTextView.class);
    target.pbAppicon = Utils.findRequiredViewAsType(source, R.id.pb_appicon, "field 'pbAppicon'", ProgressBar.class);
    // The back and add buttons only trigger methods, so no field on the target is set for them.
    view = Utils.findRequiredView(source, R.id.ib_setting_toolbar_back, "method 'backPress'");
    viewIbSettingToolbarBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backPress();
      }
    });
    view = Utils.findRequiredView(source, R.id.fb_add, "method 'addPicIcon'");
    viewFbAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addPicIcon();
      }
    });
  }

  @Override
  public void unbind() {
    SelectPictureIconActivity target = this.target;
    // A second call finds target null and throws, since everything was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.ibDelete = null;
    target.tvPrompt = null;
    target.pbAppicon = null;

    // Each anonymous listener holds the target, so the listeners are removed from the views before
    // the references are dropped.
    viewIbDelete.setOnClickListener(null);
    viewIbDelete = null;
    viewIbSettingToolbarBack.setOnClickListener(null);
    viewIbSettingToolbarBack = null;
    viewFbAdd.setOnClickListener(null);
    viewFbAdd = null;
  }
}
