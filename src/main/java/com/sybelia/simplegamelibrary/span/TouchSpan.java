package com.sybelia.simplegamelibrary.span;

import android.text.style.CharacterStyle;
import android.text.style.UpdateAppearance;
import android.view.View;

/**
 * A span that follows a finger: TouchMovementMethod reports the touch on it, the finger's moves
 * from where it went down, and the lift.
 */
public abstract class TouchSpan extends CharacterStyle implements UpdateAppearance {

    /**
     * The finger moved by dx, dy from where it touched the span.
     */
    public abstract void onMove(float dx, float dy);

    public abstract void onTouch(View view);

    public abstract void onActionUp(View view);
}
