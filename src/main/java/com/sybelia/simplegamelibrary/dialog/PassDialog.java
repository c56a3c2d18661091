/*
 * The dialog shown when a level is passed. newInstance stores the level number and the answer in
 * the arguments. initView shows them and wires three buttons: next level and home close the
 * dialog, share leaves it open.
 */
package com.sybelia.simplegamelibrary.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.sybelia.simplegamelibrary.R;

/**
 * Shown when a level is passed: the answer, then next level, home or share.
 */
public class PassDialog extends BaseDialog<PassDialog.PassClickEvent> {

    public interface PassClickEvent extends BaseClickEvent {
        void nextLevel(PassDialog dialog);

        void back(PassDialog dialog);

        void share(PassDialog dialog);
    }

    public static PassDialog newInstance(int pointnum, String answerText) {
        PassDialog dialog = new PassDialog();
        Bundle args = new Bundle();
        // These keys are read back in initView.
        args.putInt("pointnum", pointnum);
        args.putString("answer_text", answerText);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_pass;
    }

    @Override
    protected void initView(View view) {
        // This is not null-checked, so the dialog must be built through newInstance.
        Bundle args = getArguments();
        ((TextView) view.findViewById(R.id.tv_pass_title)).setText(getString(R.string.pass_title, args.getInt("pointnum")));
        ((TextView) view.findViewById(R.id.tv_answer)).setText(args.getString("answer_text"));
        onButton(view, R.id.btn_next, true, () -> mListener.nextLevel(this));
        onButton(view, R.id.btn_back, true, () -> mListener.back(this));
        // Share does not close the dialog, so next level or home can still be chosen afterwards.
        onButton(view, R.id.btn_share, false, () -> mListener.share(this));
    }
}
