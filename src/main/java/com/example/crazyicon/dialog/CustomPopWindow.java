/*
 * Wraps a PopupWindow. The builder collects a content view and a size, and create() makes a
 * focusable window from them. The chainable setters then pass touch handling, background and
 * placement straight to that window.
 */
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
    private final PopupWindow mPopupWindow;

    private CustomPopWindow(PopupWindow popupWindow) {
        mPopupWindow = popupWindow;
    }

    public CustomPopWindow setOnTouchListener(View.OnTouchListener listener) {
        // The interceptor sees each touch sent to the window before the content view does;
        // returning true from it consumes the touch.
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

    public void dismiss() {
        mPopupWindow.dismiss();
    }

    public static class PopupWindowBuilder {
        private View mView;
        /**
         * Width and height stay 0 unless size() is called before create().
         */
        private int mWidth;
        private int mHeight;

        public PopupWindowBuilder(Context context) {
        }

        public PopupWindowBuilder setView(View view) {
            mView = view;
            return this;
        }

        public PopupWindowBuilder size(int width, int height) {
            mWidth = width;
            mHeight = height;
            return this;
        }

        public CustomPopWindow create() {
            // The final true makes the window focusable.
            return new CustomPopWindow(new PopupWindow(mView, mWidth, mHeight, true));
        }
    }
}
