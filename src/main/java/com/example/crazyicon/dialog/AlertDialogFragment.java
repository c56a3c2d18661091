/*
 * Shows a two-button confirmation dialog. Its title and text are stored in the arguments bundle by
 * newInstance, read back in onCreate, and put into the views bound in onCreateView. onStart then
 * makes the window background transparent and fixes the width at 330dp. The right button runs the
 * registered listener before dismissing, while the other button only dismisses.
 */
package com.example.crazyicon.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.AppCompatTextView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.crazyicon.R;
import com.example.crazyicon.utils.TransformUtils;

import java.util.Objects;

public class AlertDialogFragment extends DialogFragment {
    private String mTitle, mContent;
    public OnDeleteButtonClickListener mListener;
    @BindView(R.id.tv_title)
    AppCompatTextView tvTitle;
    @BindView(R.id.tv_show_text)
    AppCompatTextView tvShowText;

    public interface OnDeleteButtonClickListener {
        void onDelete();
    }

    /**
     * The strings go into the arguments rather than fields so they survive the system recreating
     * the fragment.
     */
    public static AlertDialogFragment newInstance(String title, String content) {
        AlertDialogFragment alertDialogFragment = new AlertDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("content", content);
        alertDialogFragment.setArguments(bundle);
        return alertDialogFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_DeviceDefault_Light_Dialog_MinWidth);
        // Arguments are only present when the fragment was built through newInstance; after a bare
        // constructor this is null and the next line throws.
        Bundle bundle = getArguments();
        mTitle = (String) bundle.get("title");
        mContent = (String) bundle.get("content");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Touches outside the dialog do not dismiss it, so it closes only through its buttons or
        // back.
        getDialog().setCanceledOnTouchOutside(false);
        View view = inflater.inflate(R.layout.fragment_dialog, container, false);
        // Binding has to come before the setText calls, because it is what fills tvTitle and
        // tvShowText.
        ButterKnife.bind(this, view);
        tvTitle.setText(mTitle);
        tvShowText.setText(mContent);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        Objects.requireNonNull(window).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        DisplayMetrics metrics = new DisplayMetrics();
        Objects.requireNonNull(getActivity()).getWindowManager().getDefaultDisplay().getMetrics(metrics);
        WindowManager.LayoutParams windowLayoutParams = window.getAttributes();
        // Set in onStart because the dialog window exists by then; this fixed 330dp replaces the
        // width given by the theme.
        windowLayoutParams.width = TransformUtils.dip2px(getActivity(), 330);
        windowLayoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(windowLayoutParams);
    }

    @OnClick(R.id.btn_dialog_right)
    public void dialogSure() {
        // With no listener registered, the click only dismisses the dialog.
        if (mListener != null)
            mListener.onDelete();
        dismiss();
    }

    @OnClick(R.id.btn_dialog_delete)
    public void dialogRemove() {
        dismiss();
    }

    public void setDeleteClickListener(OnDeleteButtonClickListener listener) {
        mListener = listener;
    }
}
