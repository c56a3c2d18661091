/*
 * Runs a puzzle level in which one character of the title text is dragged out and dropped onto a
 * cooker picture. addView places tappable decoy images, the cooker with its drop rectangle, a
 * TouchSpan on the title character, and a floating CustomTextView that starts transparent over
 * that character. Drags from either the span or the floating view go through moveView, which
 * repositions the view with the shared ConstraintSet and records whether its centre lies in
 * mRectF. On release, onActionUP reads that flag and, on a hit, shows the pass dialog and saves
 * progress. addRiceCookView and createRiceStr must both run before the first drag, because
 * moveView reads mRectF and the span reads mCustomTextView.
 */
package com.sybelia.simplegamelibrary.fragment.answer;

import android.graphics.Color;
import android.graphics.RectF;
import android.os.Bundle;
import android.support.constraint.ConstraintSet;
import android.support.v7.widget.AppCompatImageView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.sybelia.simplegamelibrary.R;
import com.sybelia.simplegamelibrary.customview.CustomTextView;
import com.sybelia.simplegamelibrary.customview.DragImageview;
import com.sybelia.simplegamelibrary.fragment.basefragment.BaseCustomFragment;
import com.sybelia.simplegamelibrary.span.TouchMovementMethod;
import com.sybelia.simplegamelibrary.span.TouchSpan;

import java.util.Objects;

public class Answer6Fragment extends BaseCustomFragment {

    /**
     * Once set, updateDrawState draws the spanned title character with alpha 0, so the title shows
     * a gap where the character was lifted out; nothing here sets it back to false.
     */
    private boolean hide;
    /**
     * Left offset in rootview pixels where the floating text view is placed; the span's dx is
     * added to it in onMove.
     */
    private int mMargin;
    private CustomTextView mCustomTextView;
    /**
     * Cloned once from rootview in createRiceStr, then reused by every moveView call, which
     * rewrites only the floating view's START and TOP connections.
     */
    private ConstraintSet constraintSet = new ConstraintSet();
    /**
     * Touch-down point inside the floating view, so that move deltas are measured relative to
     * where the finger grabbed it.
     */
    private float mX, mY;
    private static final String TAG = Answer6Fragment.class.getSimpleName();
    private RectF mRectF;
    /**
     * Result of the latest moveView hit test, read when the finger is lifted.
     */
    private boolean isInRiceCook;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tipStr = getString(R.string.answer6_tip);
        titleResid = R.string.answer6_title;
    }

    @Override
    protected void addView() {
        // Positions are scaled from flContainer's current size, so the container must already be
        // measured; if its width or height is 0, every view lands at margin 0. Views added later
        // draw above earlier ones.
        createView(new AppCompatImageView(Objects.requireNonNull(getContext())), R.mipmap.icon_answer6_img4, 87, 62, 250, 200);

        addRiceCookView();

        createView(new AppCompatImageView(Objects.requireNonNull(getContext())), R.mipmap.icon_answer6_img2, 73, 48, 36, 263);

        createView(new DragImageview(getContext()), R.mipmap.icon_answer6_img1, 92, 53, 33, 68);

        initTitleTouchEvent();

        createRiceStr();

        mBinding.tvTitle.bringToFront();

    }

    /**
     * Sizes are in dp and positions are on a 360x494 reference grid. For example, a 1080 px wide
     * container with x=250 gives 1080*250/360 = 750 px. The multiplication comes before the
     * division so that integer division does not truncate the ratio to 0.
     */
    private void createView(ImageView imageView, int res, int dw, int dh, int x, int y) {
        imageView.setImageResource(res);
        int w = (int) dp2px(dw);
        int h = (int) dp2px(dh);

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(w, h);
        layoutParams.leftMargin = mBinding.flContainer.getWidth() * x / 360;
        layoutParams.topMargin = mBinding.flContainer.getHeight() * y / 494;
        imageView.setLayoutParams(layoutParams);
        mBinding.flContainer.addView(imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Moves the shared mark image to the tapped view's centre (right minus half the
                // width, bottom minus half the height), flashes the wrong mark with sound and
                // vibration, then hides it again after 300 ms.
                mImageView.setTranslationX(v.getRight() - (v.getWidth() / 2f));
                mImageView.setTranslationY(v.getBottom() - (v.getHeight() / 2f));
                mImageView.setVisibility(View.VISIBLE);
                mImageView.setImageResource(R.mipmap.x);
                mMediaManager.playSound(false);
                mMediaManager.vibrateOnce();
                mImageView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mImageView.setVisibility(View.GONE);
                    }
                }, 300);
            }
        });
    }


    /**
     * Adds the cooker image at grid position (151,136) with size 106x181 dp. The drop rectangle is
     * that image's frame trimmed by the left, right, top and bottom insets, which are scaled on
     * the same 360x494 grid.
     */
    private void addRiceCookView() {
        AppCompatImageView imageView = new AppCompatImageView(Objects.requireNonNull(getContext()));
        int w = (int) dp2px(106);
        int h = (int) dp2px(181);

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(w, h);
        layoutParams.leftMargin = mBinding.flContainer.getWidth() * 151 / 360;
        layoutParams.topMargin = mBinding.flContainer.getHeight() * 136 / 494;
        int left = mBinding.flContainer.getWidth() * 27 / 360;
        int right = mBinding.flContainer.getWidth() * 24 / 360;
        int top = mBinding.flContainer.getHeight() * 52 / 494;
        int bottom = mBinding.flContainer.getHeight() * 95 / 494;

        imageView.setLayoutParams(layoutParams);
        imageView.setImageResource(R.mipmap.icon_answer6_img3);
        mBinding.flContainer.addView(imageView);

        // Drop area of the rice cooker, shifted below the title into rootview coordinates
        mRectF = new RectF(layoutParams.leftMargin + left, layoutParams.topMargin + top + mBinding.tvTitle.getBottom(), layoutParams.leftMargin + w - right, layoutParams.topMargin + h - bottom + mBinding.tvTitle.getBottom());
    }

    /**
     * Requires the title to contain the answer6_rice string; otherwise indexOf returns -1 and
     * setSpan receives a negative start. The span covers a single character, index to index+1.
     */
    private void initTitleTouchEvent() {
        String s = getString(R.string.answer6_title);
        int index = s.indexOf(getString(R.string.answer6_rice));
        final SpannableStringBuilder spannableString = new SpannableStringBuilder(s);
        TouchSpan actionSpan = new TouchSpan() {
            @Override
            public void onMove(float dx, float dy) {
                moveView(dx + mMargin, dy);
            }

            @Override
            public void onTouch(View v) {
                if (v instanceof TextView) {
                    ((TextView) v).setHighlightColor(Color.TRANSPARENT); // prevent TextView change background when highlight
                }
                // The floating copy takes the title's text colour while the span's character turns
                // transparent, so the character appears to leave the title.
                hide = true;
                mCustomTextView.setTextColor(mBinding.tvTitle.getCurrentTextColor());
            }

            @Override
            public void onActionUp(View view) {
                // Removing the movement method stops the title from forwarding further touches to
                // the span; later drags use only the floating view's own touch listener.
                mBinding.tvTitle.setMovementMethod(null);
                onActionUP();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
                if (hide)
                    ds.setAlpha(0);
            }
        };
        spannableString.setSpan(actionSpan, index, index + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mBinding.tvTitle.setMovementMethod(TouchMovementMethod.getInstance());
        mBinding.tvTitle.setText(spannableString);
    }

    /**
     * The floating view needs the R.id.rice id, because ConstraintSet finds views by id; it stays
     * transparent until the span's onTouch gives it a colour.
     */
    private void createRiceStr() {
        mCustomTextView = new CustomTextView(getContext());

        mCustomTextView.setTextColor(Color.TRANSPARENT);
        mCustomTextView.setShowGradient(false);
        mCustomTextView.setShowStroke(false);

        mCustomTextView.setId(R.id.rice);
        mCustomTextView.setText(getString(R.string.answer6_rice));
        mCustomTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 24);

        mCustomTextView.setTypefacePath("HappyZcool.TTF");
        mBinding.rootview.addView(mCustomTextView);

        int[] location = new int[2];
        mBinding.tvTitle.getLocationOnScreen(location);
        constraintSet.clone(mBinding.rootview);
        // Title screen x plus 2.6 times 24 dp. For example, with x = 40 and density 2: 40 + 48*2.6
        // = 164.8, which the cast truncates to 164.
        mMargin = (int) (location[0] + dp2px(24) * 2.6f);
        constraintSet.connect(mCustomTextView.getId(), ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, mMargin);
        constraintSet.applyTo(mBinding.rootview);

        mCustomTextView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // getX is relative to the moving view, so adding the delta from the down point to
                // the view's current left and top gives its new position.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        mX = event.getX();
                        mY = event.getY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        float dx = event.getX() - mX;
                        float dy = event.getY() - mY;
                        moveView(dx + mCustomTextView.getLeft(), dy + mCustomTextView.getTop());
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        onActionUP();
                        break;
                }
                // Consuming every event keeps ACTION_MOVE and ACTION_UP coming to this listener.
                return true;
            }
        });
    }

    /**
     * Clamps the position so the view stays inside rootview. For example, with rootview 1080 px
     * wide and the view 100 px wide, maxX is 980, so x = 1000 becomes 980 and x = -5 becomes 0.
     */
    private void moveView(float x, float y) {

        if (x < 0) {
            x = 0;
        } else {
            float maxX = mBinding.rootview.getWidth() - mCustomTextView.getWidth();
            if (x > maxX)
                x = maxX;
        }

        if (y < 0) {
            y = 0;
        } else {
            float maxY = mBinding.rootview.getHeight() - mCustomTextView.getHeight();
            if (y > maxY)
                y = maxY;
        }

        constraintSet.connect(mCustomTextView.getId(), ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, (int) x);
        constraintSet.connect(mCustomTextView.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, (int) y);

        constraintSet.applyTo(mBinding.rootview);
        isInRiceCook = isInRiceCook(x, y);
    }

    /**
     * Tests the floating view's centre point, not its corner, against the drop rectangle.
     */
    private boolean isInRiceCook(float x, float y) {
        return mRectF.contains(x + mCustomTextView.getWidth() / 2f, y + mCustomTextView.getHeight() / 2f);

    }

    /**
     * A miss does nothing and the view stays where it was dropped. A hit shows the ok mark beside
     * the view, plays the success sound, and after 300 ms opens the pass dialog and saves.
     */
    private void onActionUP() {
        if (isInRiceCook) {
            mImageView.setTranslationX(mCustomTextView.getLeft());
            // Subtracting the title's bottom converts the rootview y into the mark's frame, and
            // half of 67 dp is then taken off.
            mImageView.setTranslationY(mCustomTextView.getBottom() - mBinding.tvTitle.getBottom() - dp2px(67) / 2f);
            mImageView.setImageResource(R.mipmap.ok);
            mImageView.bringToFront();
            mImageView.setVisibility(View.VISIBLE);
            mMediaManager.playSound(true);
            mImageView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showDialog(Answer6Fragment.this.getString(R.string.answer6_answer));
                    saveData();
                }
            }, 300);
        }
    }
}
