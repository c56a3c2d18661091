/*
 * The dialog shown when time runs out. Its five buttons each report to one listener method. Share
 * is the only one that leaves the dialog open.
 */
package com.sybelia.simplegamelibrary.dialog;

import android.view.View;

import com.sybelia.simplegamelibrary.R;

/**
 * Shown when the countdown runs out: restart, skip the level, share, home or close.
 */
public class TimeOutDialog extends BaseDialog<TimeOutDialog.TimeOutClickEvent> {

    public interface TimeOutClickEvent extends BaseClickEvent {
        void back(TimeOutDialog dialog);

        void share(TimeOutDialog dialog);

        void cancel(TimeOutDialog dialog);

        void restart(TimeOutDialog dialog);

        void skipLevel(TimeOutDialog dialog);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_time_out;
    }

    @Override
    protected void initView(View view) {
        onButton(view, R.id.btn_restart, true, () -> mListener.restart(this));
        onButton(view, R.id.btn_skip, true, () -> mListener.skipLevel(this));
        // Left open so that restart or skip can still be chosen after sharing.
        onButton(view, R.id.btn_share, false, () -> mListener.share(this));
        onButton(view, R.id.btn_back, true, () -> mListener.back(this));
        onButton(view, R.id.btn_cancel, true, () -> mListener.cancel(this));
    }
}
