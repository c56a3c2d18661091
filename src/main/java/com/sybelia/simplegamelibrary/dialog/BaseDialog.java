package com.sybelia.simplegamelibrary.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A game dialog: its layout, its buttons wired by the subclass to its listener, and the dismiss
 * callback every listener shares.
 */
public abstract class BaseDialog<L extends BaseDialog.BaseClickEvent> extends DialogFragment {

    public interface BaseClickEvent {
        /**
         * @param isSuccess true when the user closed the dialog without one of its buttons (back
         *                  key or a touch outside), false when a button or the host closed it
         */
        void dismiss(BaseDialog dialog, boolean isSuccess);
    }

    protected L mListener;
    private boolean mCanceled;

    protected abstract int getLayoutId();

    protected abstract void initView(View view);

    public void setOnClickListener(L listener) {
        mListener = listener;
    }

    /**
     * A tap on the button id runs action, after closing the dialog when closes is set.
     */
    protected void onButton(View view, int id, final boolean closes, final Runnable action) {
        view.findViewById(id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (closes) {
                    dismiss();
                }
                action.run();
            }
        });
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        initView(view);
        return view;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        mCanceled = true;
        super.onCancel(dialog);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (mListener != null) {
            mListener.dismiss(this, mCanceled);
        }
    }
}
