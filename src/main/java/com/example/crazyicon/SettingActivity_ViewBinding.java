/*
 * Binds the views of a SettingActivity layout to the activity's fields and routes clicks on five
 * views to activity methods, then undoes all of it in unbind. The constructor looks up each view
 * by id under the given root, casts it to the field's type, and keeps the clicked views in its own
 * fields. unbind may be called only once; afterwards the activity's bound fields are null and the
 * clicked views no longer call back into it.
 */
package com.example.crazyicon;

import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.AppCompatRadioButton;
import android.support.v7.widget.SwitchCompat;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.crazyicon.core.CircleImageView;
import com.example.crazyicon.core.TextImageView;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the bindings. unbind sets it to null, and that is how a second unbind
   * call is detected.
   */
  private SettingActivity target;

  /**
   * Views that carry click listeners are kept here and in the four fields below only so that
   * unbind can remove those listeners.
   */
  private View tvDeleteClickView;

  private View tvModifyView;

  private View viewReView;

  private View viewFeedView;

  private View viewXieyiView;

  /**
   * Binds against the activity's window decor view. The layout must already be set on the
   * activity, or the required lookups below fail.
   */
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws if the id is missing from source or the view has another type. The
   * quoted text names the field or method and goes into that error message.
   */
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    target.mImageButtonBack = Utils.findRequiredViewAsType(source, R.id.ib_setting_toolbar_back, "field 'mImageButtonBack'", AppCompatImageButton.class);
    target.mBubbleSmallRadioButton = Utils.findRequiredViewAsType(source, R.id.rb_bubble_small, "field 'mBubbleSmallRadioButton'", AppCompatRadioButton.class);
    target.mBubbleMiddleRadioButton = Utils.findRequiredViewAsType(source, R.id.rb_bubble_middle, "field 'mBubbleMiddleRadioButton'", AppCompatRadioButton.class);
    target.mBubbleBigRadioButton = Utils.findRequiredViewAsType(source, R.id.rb_bubble_big, "field 'mBubbleBigRadioButton'", AppCompatRadioButton.class);
    target.mSmallRadioButton = Utils.findRequiredViewAsType(source, R.id.rb_small, "field 'mSmallRadioButton'", AppCompatRadioButton.class);
    target.mMiddleRadioButton = Utils.findRequiredViewAsType(source, R.id.rb_middle, "field 'mMiddleRadioButton'", AppCompatRadioButton.class);
    target.mBigRadioButton = Utils.findRequiredViewAsType(source, R.id.rb_big, "field 'mBigRadioButton'", AppCompatRadioButton.class);
    target.rbBubblesRed = Utils.findRequiredViewAsType(source, R.id.rb_bubbles_red, "field 'rbBubblesRed'", AppCompatCheckBox.class);
    target.rbBubblesOrange = Utils.findRequiredViewAsType(source, R.id.rb_bubbles_orange, "field 'rbBubblesOrange'", AppCompatCheckBox.class);
    target.rbBubblesYellow = Utils.findRequiredViewAsType(source, R.id.rb_bubbles_yellow, "field 'rbBubblesYellow'", AppCompatCheckBox.class);
    target.rbBubblesGreen = Utils.findRequiredViewAsType(source, R.id.rb_bubbles_green, "field 'rbBubblesGreen'", AppCompatCheckBox.class);
    target.rbBubblesBlueLight = Utils.findRequiredViewAsType(source, R.id.rb_bubbles_blue_light, "field 'rbBubblesBlueLight'", AppCompatCheckBox.class);
    target.rbBubblesBlue = Utils.findRequiredViewAsType(source, R.id.rb_bubbles_blue, "field 'rbBubblesBlue'", AppCompatCheckBox.class);
    target.rbBubblesPurple = Utils.findRequiredViewAsType(source, R.id.rb_bubbles_purple, "field 'rbBubblesPurple'", AppCompatCheckBox.class);
    target.rbBubblesWhite = Utils.findRequiredViewAsType(source, R.id.rb_bubbles_white, "field 'rbBubblesWhite'", AppCompatCheckBox.class);
    target.rbBubblesGrayLight = Utils.findRequiredViewAsType(source, R.id.rb_bubbles_gray_light, "field 'rbBubblesGrayLight'", AppCompatCheckBox.class);
    target.rbBubblesGray = Utils.findRequiredViewAsType(source, R.id.rb_bubbles_gray, "field 'rbBubblesGray'", AppCompatCheckBox.class);
    target.circleImageView = Utils.findRequiredViewAsType(source, R.id.circleImageView, "field 'circleImageView'", CircleImageView.class);
    // The delete view is both a field and a click target. It is looked up once without a type,
    // then cast for the field and kept for its listener.
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'pictureDelete'");
    target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", TextImageView.class);
    tvDeleteClickView = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap calls
    // pictureDelete once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pictureDelete();
      }
    });
    target.switchStopDynamic = Utils.findRequiredViewAsType(source, R.id.switch_stop_dynamic, "field 'switchStopDynamic'", SwitchCompat.class);
    target.switchAllowclickDynamic = Utils.findRequiredViewAsType(source, R.id.switch_allowclick_dynamic, "field 'switchAllowclickDynamic'", SwitchCompat.class);
    // These views are only click targets with no field on the activity, so the plain lookup is
    // enough and no cast is made.
    view = Utils.findRequiredView(source, R.id.tv_modify, "method 'pictureSelect'");
    tvModifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pictureSelect();
      }
    });
    view = Utils.findRequiredView(source, R.id.viewRe, "method 'viewRe'");
    viewReView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewRe();
      }
    });
    view = Utils.findRequiredView(source, R.id.viewFeed, "method 'viewFeed'");
    viewFeedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewFeed();
      }
    });
    view = Utils.findRequiredView(source, R.id.viewXieyi, "method 'viewXieyi'");
    viewXieyiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewXieyi();
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // Clearing target right after this check marks the binding as used, so any repeat call fails
    // here instead of reaching the already-nulled listener views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageButtonBack = null;
    target.mBubbleSmallRadioButton = null;
    target.mBubbleMiddleRadioButton = null;
    target.mBubbleBigRadioButton = null;
    target.mSmallRadioButton = null;
    target.mMiddleRadioButton = null;
    target.mBigRadioButton = null;
    target.rbBubblesRed = null;
    target.rbBubblesOrange = null;
    target.rbBubblesYellow = null;
    target.rbBubblesGreen = null;
    target.rbBubblesBlueLight = null;
    target.rbBubblesBlue = null;
    target.rbBubblesPurple = null;
    target.rbBubblesWhite = null;
    target.rbBubblesGrayLight = null;
    target.rbBubblesGray = null;
    target.circleImageView = null;
    target.tvDelete = null;
    target.switchStopDynamic = null;
    target.switchAllowclickDynamic = null;

    // Removing each listener drops the anonymous listener that captured target, so these views can
    // no longer call into the activity after unbind.
    tvDeleteClickView.setOnClickListener(null);
    tvDeleteClickView = null;
    tvModifyView.setOnClickListener(null);
    tvModifyView = null;
    viewReView.setOnClickListener(null);
    viewReView = null;
    viewFeedView.setOnClickListener(null);
    viewFeedView = null;
    viewXieyiView.setOnClickListener(null);
    viewXieyiView = null;
  }
}
