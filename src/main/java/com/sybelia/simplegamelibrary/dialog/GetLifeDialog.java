package com.sybelia.simplegamelibrary.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.sybelia.simplegamelibrary.R;

/**
 * Offers a life: watch a video, share, home or close. Its text is get_life_text unless newInstance
 * gives another.
 */
public class GetLifeDialog extends BaseDialog {

    public interface GetLifeClickEvent extends BaseClickEvent {
        void cancel(GetLifeDialog dialog);

        void back(GetLifeDialog dialog);

        void share(GetLifeDialog dialog);

        void watchTv(GetLifeDialog dialog);
    }

    private GetLifeClickEvent mGetLifeClickEvent;

    public static GetLifeDialog newInstance(String text) {
        GetLifeDialog dialog = new GetLifeDialog();
        Bundle args = new Bundle();
        args.putString("text", text);
        dialog.setArguments(args);
        return dialog;
    }

    public void setOnclcikListener(GetLifeClickEvent getLifeClickEvent) {
        mGetLifeClickEvent = getLifeClickEvent;
        setBaseClickEvent(getLifeClickEvent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_get_life;
    }

    @Override
    protected void initView(View view) {
        if (getArguments() != null) {
            ((TextView) view.findViewById(R.id.tv_get_life)).setText(getArguments().getString("text"));
        }
        view.findViewById(R.id.btn_watch_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                mGetLifeClickEvent.watchTv(GetLifeDialog.this);
            }
        });
        view.findViewById(R.id.btn_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mGetLifeClickEvent.share(GetLifeDialog.this);
            }
        });
        view.findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                mGetLifeClickEvent.back(GetLifeDialog.this);
            }
        });
        view.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                mGetLifeClickEvent.cancel(GetLifeDialog.this);
            }
        });
    }
}
