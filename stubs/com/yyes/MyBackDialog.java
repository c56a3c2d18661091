// Stand-in for the maker's helper library (com.yyes): the confirm/back dialog.
package com.yyes;

import android.app.Activity;
import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.crazyicon.R;

public class MyBackDialog extends Dialog {
    public TextView mTvTitle;
    public TextView mTvOK;
    public TextView mTvCancel;
    private ViewGroup mViewAd;

    public MyBackDialog(final Activity activity) {
        super(activity);
        setContentView(R.layout.yyes_dialog_back);
        mTvTitle = findViewById(R.id.yyes_tv_title);
        mTvOK = findViewById(R.id.yyes_tv_ok);
        mTvCancel = findViewById(R.id.yyes_tv_cancel);
        mViewAd = findViewById(R.id.yyes_view_ad);
        // OK leaves the screen unless the caller sets its own listener.
        mTvOK.setOnClickListener(v -> {
            dismiss();
            activity.finish();
        });
        mTvCancel.setOnClickListener(v -> dismiss());
    }

    /** The area where an ad would go. */
    public ViewGroup getViewAd() {
        return mViewAd;
    }
}
