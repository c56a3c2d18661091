// Stand-in for the maker's helper library (com.yyes): the user agreement dialog.
package com.yyes;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;

import com.example.crazyicon.R;
import com.yyes.utils.SPUtils;

public class MyXieyiDialog extends Dialog {
    public View mBtnClose;
    private ViewGroup mViewAd;

    public MyXieyiDialog(final Activity activity) {
        super(activity);
        setContentView(R.layout.yyes_dialog_xieyi);
        // Only agree or disagree closes the agreement.
        setCancelable(false);
        mBtnClose = findViewById(R.id.yyes_btn_close);
        mViewAd = findViewById(R.id.yyes_view_ad);
        findViewById(R.id.yyes_btn_agree).setOnClickListener(v -> {
            SPUtils.saveXieyi(activity, true);
            dismiss();
        });
        findViewById(R.id.yyes_btn_disagree).setOnClickListener(v -> {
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
