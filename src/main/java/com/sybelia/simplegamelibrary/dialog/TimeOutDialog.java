package com.sybelia.simplegamelibrary.dialog;

import android.view.View;

import com.sybelia.simplegamelibrary.R;

/**
 * Shown when the countdown runs out: restart, skip the level, share, home or close.
 */
public class TimeOutDialog extends BaseDialog {

    public interface TimeOutClickEvent extends BaseClickEvent {
        void back(TimeOutDialog dialog);

        void share(TimeOutDialog dialog);

        void cancel(TimeOutDialog dialog);

        void restart(TimeOutDialog dialog);

        void skipLevel(TimeOutDialog dialog);
    }

    private TimeOutClickEvent mTimeOutClickEvent;

    public void setOnclcikListener(TimeOutClickEvent timeOutClickEvent) {
        mTimeOutClickEvent = timeOutClickEvent;
        setBaseClickEvent(timeOutClickEvent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_time_out;
    }

    @Override
    protected void initView(View view) {
        view.findViewById(R.id.btn_restart).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                mTimeOutClickEvent.restart(TimeOutDialog.this);
            }
        });
        view.findViewById(R.id.btn_skip).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                mTimeOutClickEvent.skipLevel(TimeOutDialog.this);
            }
        });
        view.findViewById(R.id.btn_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTimeOutClickEvent.share(TimeOutDialog.this);
            }
        });
        view.findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                mTimeOutClickEvent.back(TimeOutDialog.this);
            }
        });
        view.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                mTimeOutClickEvent.cancel(TimeOutDialog.this);
            }
        });
    }
}
