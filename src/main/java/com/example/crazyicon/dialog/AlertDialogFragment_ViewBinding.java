/*
 * Connects an AlertDialogFragment to its inflated layout. The constructor looks up each view by
 * id, stores the two text views in the fragment's fields and routes the two buttons' clicks to
 * dialogSure and dialogRemove. unbind() undoes all of this and may run only once.
 */
package com.example.crazyicon.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.crazyicon.R;

public class AlertDialogFragment_ViewBinding implements Unbinder {
  private AlertDialogFragment target;

  private View viewBtnDialogRight;

  private View viewBtnDialogDelete;

  @UiThread
  public AlertDialogFragment_ViewBinding(final AlertDialogFragment target, View source) {
    this.target = target;

    View view;
    // A missing id throws, and the quoted text names the field or method in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
    target.tvShowText = Utils.findRequiredViewAsType(source, R.id.tv_show_text, "field 'tvShowText'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.btn_dialog_right, "method 'dialogSure'");
    viewBtnDialogRight = view;
    // The debouncing listener ignores a click that follows too closely on one already handled, so
    // a quick double tap runs dialogSure only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dialogSure();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_dialog_delete, "method 'dialogRemove'");
    viewBtnDialogDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dialogRemove();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AlertDialogFragment target = this.target;
    // target is cleared before anything else, so a second unbind() throws here instead of reaching
    // views that are already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvShowText = null;

    viewBtnDialogRight.setOnClickListener(null);
    viewBtnDialogRight = null;
    viewBtnDialogDelete.setOnClickListener(null);
    viewBtnDialogDelete = null;
  }
}
