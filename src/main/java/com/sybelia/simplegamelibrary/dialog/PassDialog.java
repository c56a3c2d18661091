package com.sybelia.simplegamelibrary.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.sybelia.simplegamelibrary.R;

/**
 * Shown when a level is passed: the answer, then next level, home or share.
 */
public class PassDialog extends BaseDialog {

    public interface PassClickEvent extends BaseClickEvent {
        void nextLevel(PassDialog dialog);

        void back(PassDialog dialog);

        void share(PassDialog dialog);
    }

    private PassClickEvent mPassClickEvent;

    public static PassDialog newInstance(int pointnum, String answerText) {
        PassDialog dialog = new PassDialog();
        Bundle args = new Bundle();
        args.putInt("pointnum", pointnum);
        args.putString("answer_text", answerText);
        dialog.setArguments(args);
        return dialog;
    }

    public void setOnclcikListener(PassClickEvent passClickEvent) {
        mPassClickEvent = passClickEvent;
        setBaseClickEvent(passClickEvent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_pass;
    }

    @Override
    protected void initView(View view) {
        Bundle args = getArguments();
        ((TextView) view.findViewById(R.id.tv_pass_title)).setText(getString(R.string.pass_title, args.getInt("pointnum")));
        ((TextView) view.findViewById(R.id.tv_answer)).setText(args.getString("answer_text"));
        view.findViewById(R.id.btn_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                mPassClickEvent.nextLevel(PassDialog.this);
            }
        });
        view.findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                mPassClickEvent.back(PassDialog.this);
            }
        });
        view.findViewById(R.id.btn_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPassClickEvent.share(PassDialog.this);
            }
        });
    }
}
