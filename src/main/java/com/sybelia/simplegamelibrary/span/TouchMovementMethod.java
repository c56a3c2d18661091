/*
 * Routes touches on a TextView's text to the TouchSpan under the finger. On down it finds the span
 * by mapping the touch to a line and horizontal offsets. While that span is held it receives the
 * touch, every move as an offset from the down point, and the lift or cancel. Touches that start
 * on no span go to LinkMovementMethod.
 */
package com.sybelia.simplegamelibrary.span;

import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * Feeds a TextView's touches to the TouchSpan under the finger.
 */
public class TouchMovementMethod extends LinkMovementMethod {

    /**
     * One instance is shared by all text views, and so is the held span. Only one gesture is
     * followed at a time.
     */
    private static TouchMovementMethod sInstance;

    private TouchSpan mPressedSpan;
    private float mDownX, mDownY;

    public static TouchMovementMethod getInstance() {
        if (sInstance == null) {
            sInstance = new TouchMovementMethod();
        }
        return sInstance;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mPressedSpan = getTouchSpan(widget, buffer, event);
                // With no span under the finger, the event falls through to LinkMovementMethod.
                if (mPressedSpan != null) {
                    mDownX = event.getX();
                    mDownY = event.getY();
                    mPressedSpan.onTouch(widget);
                    widget.invalidate();
                    return true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mPressedSpan != null) {
                    // The offset is measured from the down point, not the previous move. For
                    // example, down at x 40 and now at 55 gives dx 15.
                    mPressedSpan.onMove(event.getX() - mDownX, event.getY() - mDownY);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mPressedSpan != null) {
                    // Cancel is handled like a lift. The field is cleared before the callback, so
                    // the next gesture starts with no span held.
                    TouchSpan span = mPressedSpan;
                    mPressedSpan = null;
                    span.onActionUp(widget);
                    return true;
                }
                break;
        }
        return super.onTouchEvent(widget, buffer, event);
    }

    /**
     * The TouchSpan whose characters lie under the finger, on the line it touches.
     */
    private TouchSpan getTouchSpan(TextView widget, Spannable buffer, MotionEvent event) {
        // Converts the touch from view coordinates to layout coordinates by removing padding and
        // adding scroll.
        float x = event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
        int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
        Layout layout = widget.getLayout();
        int line = layout.getLineForVertical(y);
        for (TouchSpan span : buffer.getSpans(layout.getLineStart(line), layout.getLineEnd(line), TouchSpan.class)) {
            // The offsets of the span's start and end characters on the touched line.
            float left = layout.getPrimaryHorizontal(buffer.getSpanStart(span));
            float right = layout.getPrimaryHorizontal(buffer.getSpanEnd(span));
            // min and max are used because in right-to-left text the start can lie to the right of
            // the end. The test is left-inclusive and right-exclusive, so a touch exactly at the
            // end offset misses.
            if (x >= Math.min(left, right) && x < Math.max(left, right)) {
                return span;
            }
        }
        return null;
    }
}
