/*
 * Draws game text in two passes inside one onDraw. When the stroke flag is on and a layout exists,
 * the layout is first drawn with the shared TextPaint in stroke style: 3 dp wide, in
 * game_text_stroke, and shifted to where TextView places its text. The paint is then set back to
 * fill and, when the gradient flag is on, given a vertical gradient before the superclass draws
 * the letters over that outline. The setters only change a flag and invalidate, so a change shows
 * on the next draw.
 */
package com.sybelia.simplegamelibrary.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.text.Layout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.sybelia.simplegamelibrary.R;

/**
 * Game text: an outline drawn under the letters and a top-to-bottom colour gradient, each of which
 * can be switched off, and a font from the assets.
 */
public class CustomTextView extends AppCompatTextView {

    private boolean mShowGradient = true;
    private boolean mShowStroke = true;

    public CustomTextView(Context context) {
        super(context);
    }

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setShowGradient(boolean showGradient) {
        mShowGradient = showGradient;
        invalidate();
    }

    public void setShowStroke(boolean showStroke) {
        mShowStroke = showStroke;
        invalidate();
    }

    /**
     * @param path a font file in the assets
     */
    public void setTypefacePath(String path) {
        setTypeface(Typeface.createFromAsset(getContext().getAssets(), path));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        TextPaint paint = getPaint();
        // The paint is shared with TextView and keeps the last shader it was given, so it is
        // cleared here. Otherwise the outline pass would reuse the previous frame's gradient, and
        // a gradient that has been switched off would still show.
        paint.setShader(null);
        Layout layout = getLayout();
        if (mShowStroke && layout != null) {
            paint.setStyle(Paint.Style.STROKE);
            // Converts 3 dp into pixels for the current screen, for example 9 px at density 3.
            paint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics()));
            paint.setColor(ContextCompat.getColor(getContext(), R.color.game_text_stroke));
            canvas.save();
            // Uses the same offset TextView applies before drawing its layout, so the outline
            // lines up under the filled letters.
            canvas.translate(getCompoundPaddingLeft(), getExtendedPaddingTop());
            layout.draw(canvas);
            canvas.restore();
            // Switches back to fill so the superclass pass draws solid letters on top of the
            // outline.
            paint.setStyle(Paint.Style.FILL);
        }
        if (mShowGradient) {
            // x stays 0 at both ends, so the colour changes only from top to bottom. It runs from
            // the top of the text area (below the top padding) to the bottom of it (above the
            // bottom padding), starting at the current text colour. CLAMP keeps the end colours
            // beyond that range.
            paint.setShader(new LinearGradient(0, getExtendedPaddingTop(), 0, getHeight() - getExtendedPaddingBottom(),
                    getCurrentTextColor(), ContextCompat.getColor(getContext(), R.color.game_text_gradient_end),
                    Shader.TileMode.CLAMP));
        }
        // Draws the fill pass with the paint prepared above, so this call has to stay last.
        super.onDraw(canvas);
    }
}
