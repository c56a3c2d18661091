package com.sybelia.simplegamelibrary.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A game dialog: its layout, its buttons wired by the subclass, and the dismiss callback every
 * listener shares.
 */
public abstract class BaseDialog extends DialogFragment {

    public interface BaseClickEvent {
        /**
         * @param isSuccess true when the user closed the dialog without one of its buttons (back
         *                  key or a touch outside), false when a button or the host closed it
         */
        void dismiss(BaseDialog dialog, boolean isSuccess);
    }

    private BaseClickEvent mBaseClickEvent;
    private boolean mCanceled;

    protected abstract int getLayoutId();

    protected abstract void initView(View view);

    protected void setBaseClickEvent(BaseClickEvent baseClickEvent) {
        mBaseClickEvent = baseClickEvent;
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
        if (mBaseClickEvent != null) {
            mBaseClickEvent.dismiss(this, mCanceled);
        }
    }
}
