// Stand-in for the maker's helper library (com.yyes): the user agreement dialog.
package com.yyes;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.crazyicon.R;
import com.yyes.utils.SPUtils;

public class MyXieyiDialog extends Dialog {
    public TextView mTvText;
    public TextView mBtnAgree;
    public TextView mBtnDisagree;
    public View mBtnClose;
    private ViewGroup mViewAd;

    public MyXieyiDialog(final Activity activity) {
        super(activity);
        setContentView(R.layout.yyes_dialog_xieyi);
        // Only agree or disagree closes the agreement.
        setCancelable(false);
        mTvText = findViewById(R.id.yyes_tv_xieyi);
        mBtnAgree = findViewById(R.id.yyes_btn_agree);
        mBtnDisagree = findViewById(R.id.yyes_btn_disagree);
        mBtnClose = findViewById(R.id.yyes_btn_close);
        mViewAd = findViewById(R.id.yyes_view_ad);
        mBtnAgree.setOnClickListener(v -> {
            SPUtils.saveXieyi(activity, true);
            dismiss();
        });
        mBtnDisagree.setOnClickListener(v -> {
            dismiss();
            activity.finish();
        });
        // Closes the ad area only; the agreement stays.
        mBtnClose.setOnClickListener(v -> {
            mViewAd.setVisibility(View.GONE);
            mBtnClose.setVisibility(View.GONE);
        });
    }

    /** The area where an ad would go. */
    public ViewGroup getViewAd() {
        return mViewAd;
    }
}
