package com.sybelia.simplegamelibrary.dialog;

import android.view.View;

import com.sybelia.simplegamelibrary.R;

/**
 * Shown after the last level is passed.
 */
public class ClearanceDialog extends BaseDialog {

    public interface ClearanceClickEvent extends BaseClickEvent {
        void onRight(ClearanceDialog dialog);
    }

    private ClearanceClickEvent mClearanceClickEvent;

    public void setOnclcikListener(ClearanceClickEvent clearanceClickEvent) {
        mClearanceClickEvent = clearanceClickEvent;
        setBaseClickEvent(clearanceClickEvent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_clearance;
    }

    @Override
    protected void initView(View view) {
        view.findViewById(R.id.btn_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                mClearanceClickEvent.onRight(ClearanceDialog.this);
            }
        });
    }
}
