/*
 * The dialog shown after the last level. Its single button, btn_right, closes the dialog and
 * reports onRight to the listener.
 */
package com.sybelia.simplegamelibrary.dialog;

import android.view.View;

import com.sybelia.simplegamelibrary.R;

/**
 * Shown after the last level is passed.
 */
public class ClearanceDialog extends BaseDialog<ClearanceDialog.ClearanceClickEvent> {

    public interface ClearanceClickEvent extends BaseClickEvent {
        void onRight(ClearanceDialog dialog);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_clearance;
    }

    @Override
    protected void initView(View view) {
        // mListener must be set before the tap, because the action calls it directly.
        onButton(view, R.id.btn_right, true, () -> mListener.onRight(this));
    }
}
