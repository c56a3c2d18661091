package com.example.crazyicon.dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.PopupWindow;

/**
 * A PopupWindow built from a view and a size; it takes focus so the search field gets the keyboard
 * and the back key closes it.
 */
public class CustomPopWindow {
    private View mContentView;
    private int mWidth;
    private int mHeight;
    private PopupWindow mPopupWindow;

    private CustomPopWindow() {
    }

    private CustomPopWindow build() {
        mPopupWindow = new PopupWindow(mContentView, mWidth, mHeight, true);
        mPopupWindow.setOutsideTouchable(true);
        return this;
    }

    public CustomPopWindow setOnTouchListener(View.OnTouchListener listener) {
        mPopupWindow.setTouchInterceptor(listener);
        return this;
    }

    public CustomPopWindow setBackground(Drawable background) {
        mPopupWindow.setBackgroundDrawable(background);
        return this;
    }

    public CustomPopWindow showAtLocation(View parent, int gravity, int x, int y) {
        mPopupWindow.showAtLocation(parent, gravity, x, y);
        return this;
    }

    public boolean isShowing() {
        return mPopupWindow.isShowing();
    }

    public void dissmiss() {
        mPopupWindow.dismiss();
    }

    public static class PopupWindowBuilder {
        private final CustomPopWindow mPopWindow;

        public PopupWindowBuilder(Context context) {
            mPopWindow = new CustomPopWindow();
        }

        public PopupWindowBuilder setView(View view) {
            mPopWindow.mContentView = view;
            return this;
        }

        public PopupWindowBuilder size(int width, int height) {
            mPopWindow.mWidth = width;
            mPopWindow.mHeight = height;
            return this;
        }

        public CustomPopWindow create() {
            return mPopWindow.build();
        }
    }
}
