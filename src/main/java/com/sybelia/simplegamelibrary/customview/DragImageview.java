/*
 * An image view moved by translation as the finger drags it. A touch is treated as a drag only
 * once it travels further than the system touch slop. A touch that never passes the slop calls
 * performClick when the finger lifts.
 */
package com.sybelia.simplegamelibrary.customview;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * An image the finger drags; a touch that does not move is a click.
 */
public class DragImageview extends AppCompatImageView {

    /**
     * Raw screen coordinates, so the view's own movement does not shift the reference point
     * between events.
     */
    private float mLastX, mLastY;
    private boolean mMoved;
    private final int mTouchSlop;

    public DragImageview(Context context) {
        super(context);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastX = event.getRawX();
                mLastY = event.getRawY();
                mMoved = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - mLastX;
                float dy = event.getRawY() - mLastY;
                // Once one move has passed the slop, every later move drags, even small ones. For
                // example, with a slop of 8 px, a 5 px move does nothing, but a 10 px move starts
                // the drag.
                if (mMoved || Math.abs(dx) > mTouchSlop || Math.abs(dy) > mTouchSlop) {
                    mMoved = true;
                    setTranslationX(getTranslationX() + dx);
                    setTranslationY(getTranslationY() + dy);
                    // Updated only while dragging, so before the slop is crossed the distance is
                    // always measured from the down point.
                    mLastX = event.getRawX();
                    mLastY = event.getRawY();
                }
                break;
            case MotionEvent.ACTION_UP:
                if (!mMoved) {
                    performClick();
                }
                break;
        }
        // Returns true for every event, so this view receives the rest of the gesture.
        return true;
    }
}
