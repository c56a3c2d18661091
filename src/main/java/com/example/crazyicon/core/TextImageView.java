package com.example.crazyicon.core;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * A text view with an image: the image is its compound drawable (android:drawableTop in the layout).
 */
public class TextImageView extends AppCompatTextView {

    public TextImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
