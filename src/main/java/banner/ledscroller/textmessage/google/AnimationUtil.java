/*
 * Builds 300 ms vertical slide animations measured in the view's own height: one brings the view
 * down into place from just above it, the other lifts it back out.
 */
package banner.ledscroller.textmessage.google;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * Slide animations for the input box, which sits at the top of the screen.
 */
public class AnimationUtil {
    private static final long DURATION = 300;

    /**
     * 从顶部移到控件原位置
     */
    public static Animation moveFromTopToViewLocation() {
        // Y runs from -1, one full own height above its place, to 0, and X stays put, so a 40 px
        // tall box starts 40 px higher.
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, -1f, Animation.RELATIVE_TO_SELF, 0f);
        animation.setDuration(DURATION);
        return animation;
    }

    /**
     * 从控件原位置移到顶部
     */
    public static Animation moveToViewTop() {
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, -1f);
        animation.setDuration(DURATION);
        return animation;
    }
}
