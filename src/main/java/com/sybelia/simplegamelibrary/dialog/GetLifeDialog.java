/*
 * Offers an extra life. newInstance puts the message into the arguments under "text", and initView
 * shows it in tv_get_life. Each of the four buttons reports to its own listener method. Watch,
 * home and close close the dialog first; share leaves it open.
 */
package com.sybelia.simplegamelibrary.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.sybelia.simplegamelibrary.R;

/**
 * Offers a life: watch a video, share, home or close. Its text is get_life_text unless newInstance
 * gives another.
 */
public class GetLifeDialog extends BaseDialog<GetLifeDialog.GetLifeClickEvent> {

    public interface GetLifeClickEvent extends BaseClickEvent {
        void cancel(GetLifeDialog dialog);

        void back(GetLifeDialog dialog);

        void share(GetLifeDialog dialog);

        void watchTv(GetLifeDialog dialog);
    }

    public static GetLifeDialog newInstance(String text) {
        GetLifeDialog dialog = new GetLifeDialog();
        Bundle args = new Bundle();
        // The same key is read in initView.
        args.putString("text", text);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_get_life;
    }

    @Override
    protected void initView(View view) {
        // A dialog created without newInstance has no arguments, so the layout's own text stays.
        if (getArguments() != null) {
            ((TextView) view.findViewById(R.id.tv_get_life)).setText(getArguments().getString("text"));
        }
        onButton(view, R.id.btn_watch_tv, true, () -> mListener.watchTv(this));
        // Not closing on share keeps the other choices available afterwards.
        onButton(view, R.id.btn_share, false, () -> mListener.share(this));
        onButton(view, R.id.btn_back, true, () -> mListener.back(this));
        onButton(view, R.id.btn_cancel, true, () -> mListener.cancel(this));
    }
}
