package com.example.crazyicon.core;

import android.content.Context;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;

import java.lang.ref.WeakReference;

/**
 * A bubble's pop: the frames bomb/bomb_0.png to bomb_5.png of the assets, 0.3 s each. Built on the
 * render thread, because the frames become textures.
 */
public class BubbleBombAnimate {
    private static final int FRAME_COUNT = 6;
    private static final float FRAME_DURATION = 0.3f;
    private final Animation<TextureRegion> mAnimation;
    private float mStateTime;

    public BubbleBombAnimate(WeakReference<Context> contextRef) {
        Array<TextureRegion> frames = new Array<>(TextureRegion.class);
        for (int i = 0; i < FRAME_COUNT; i++) {
            frames.add(new TextureRegion(new Texture(Gdx.files.internal("bomb/bomb_" + i + ".png"))));
        }
        mAnimation = new Animation<>(FRAME_DURATION, frames);
    }

    /**
     * Advances the animation by the frame time and returns the frame to draw.
     */
    public TextureRegion getAnimationFrame(boolean looping) {
        mStateTime += Gdx.graphics.getDeltaTime();
        return mAnimation.getKeyFrame(mStateTime, looping);
    }

    /**
     * Seconds the whole pop takes.
     */
    public float getAnimationDuration() {
        return mAnimation.getAnimationDuration();
    }

    public void dispose() {
        for (TextureRegion frame : mAnimation.getKeyFrames()) {
            frame.getTexture().dispose();
        }
    }
}
