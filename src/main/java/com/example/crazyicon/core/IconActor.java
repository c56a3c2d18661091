/*
 * Renders one app as a scene2d actor in one of three looks, chosen by the isBubble and canBomb
 * flags that callers flip: the icon inside a bubble, the icon under a frame of the bomb animation,
 * or the bare icon. Icon and bubble sizes are read once from shared preferences in the constructor
 * and then fixed. The actor's bounds equal the bubble size, so the icon is offset to sit inside
 * them. The Body and the entity are only stored for callers, and dispose() releases the animation.
 */
package com.example.crazyicon.core;

import android.content.Context;
import android.graphics.Point;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.example.crazyicon.entity.AppinfoEntity;
import com.example.crazyicon.utils.AppInfoManager;
import com.example.crazyicon.utils.SharedPreferencesUtil;
import com.example.crazyicon.utils.TransformUtils;

import java.lang.ref.WeakReference;

public class IconActor extends Actor {
    private AppinfoEntity mEntity;
    /**
     * Box2D body attached by the caller through setBody; no code in this class reads it.
     */
    private Body mBody;
    private final Point mIconSize;
    private final Point mBubbleSize;
    private TextureRegion iconRegion;
    private TextureRegion bubbleRegion;
    private BubbleBombAnimate mBombAnimate;
    /**
     * Starts true; once false, draw switches to the animation branch or the bare-icon branch
     * depending on canBomb.
     */
    private boolean isBubble = true;
    private boolean canBomb = true;

    public IconActor(Context context, AppinfoEntity entity) {
        // The context is only dereferenced inside this constructor; the animation is given the
        // weak reference itself.
        WeakReference<Context> contextRef = new WeakReference<>(context);
        mBombAnimate = new BubbleBombAnimate(contextRef);
        mEntity = entity;
        setName(entity.getAppName());
        // Both sizes are resolved before setWidth/setHeight, which make the bubble size the
        // actor's bounds; with default preferences that is a 68dp square around a 48dp icon.
        mIconSize = getIconSize(contextRef.get());
        mBubbleSize = getBubbleSize(contextRef.get());
        iconRegion = AppInfoManager.getInstance().createIconTexture(entity);
        bubbleRegion = AppInfoManager.getInstance().createBubbleTexture(entity);
        setHeight(mBubbleSize.y);
        setWidth(mBubbleSize.x);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        Color color = this.getColor();
        // Multiplying alpha by parentAlpha makes this actor fade along with its parent group, and
        // the tint applies to every region drawn below.
        batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
        if (isBubble) {
            // Centers the icon in the bubble bounds: with a 68px bubble and a 48px icon it starts
            // (68-48)/2 = 10px right of and above getX/getY, and it rotates about its own center.
            batch.draw(iconRegion,
                    (mBubbleSize.x - mIconSize.x) / 2f + getX(), (mBubbleSize.y - mIconSize.y) / 2f + getY(),
                    mIconSize.x / 2f, mIconSize.y / 2f, mIconSize.x, mIconSize.y,
                    getScaleX(), getScaleY(), getRotation());
            // Drawn after the icon so the bubble overlays it; it rotates about the actor's origin
            // rather than the icon's center.
            batch.draw(bubbleRegion,
                    getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(),
                    getScaleX(), getScaleY(), getRotation());
        } else if (canBomb) {
            batch.draw(iconRegion,
                    (mBubbleSize.x - mIconSize.x) / 2f + getX(), (mBubbleSize.y - mIconSize.y) / 2f + getY(),
                    mIconSize.x / 2f, mIconSize.y / 2f, mIconSize.x, mIconSize.y,
                    getScaleX(), getScaleY(), getRotation());
            // The animation frame is stretched to the full bubble bounds, taking the bubble's
            // place over the icon.
            batch.draw(mBombAnimate.getAnimationFrame(false),
                    getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(),
                    getScaleX(), getScaleY(), getRotation());
        } else {
            batch.draw(iconRegion,
                    (mBubbleSize.x - mIconSize.x) / 2f + getX(), (mBubbleSize.y - mIconSize.y) / 2f + getY(),
                    mIconSize.x / 2f, mIconSize.y / 2f, mIconSize.x, mIconSize.y,
                    getScaleX(), getScaleY(), getRotation());
        }

    }

    public TextureRegion getIconRegion() {
        return iconRegion;
    }

    public void setIconRegion(TextureRegion iconRegion) {
        this.iconRegion = iconRegion;
    }

    public AppinfoEntity getEntity() {
        return mEntity;
    }

    public void setEntity(AppinfoEntity entity) {
        mEntity = entity;
    }

    public Body getBody() {
        return mBody;
    }

    public void setBody(Body body) {
        mBody = body;
    }

    public boolean isBubble() {
        return isBubble;
    }

    public void setBubble(boolean bubble) {
        isBubble = bubble;
    }

    public TextureRegion getBubbleRegion() {
        return bubbleRegion;
    }

    public void setBubbleRegion(TextureRegion bubbleRegion) {
        this.bubbleRegion = bubbleRegion;
    }

    public float getAnimationDuration() {
        return mBombAnimate.getAnimationDuration();
    }

    public boolean isCanBomb() {
        return canBomb;
    }

    public void setCanBomb(boolean canBomb) {
        this.canBomb = canBomb;
    }

    public Point getIconSize() {
        return mIconSize;
    }

    /**
     * Releases only the bomb animation's resources.
     */
    public void dispose() {
        mBombAnimate.dispose();
    }

    private Point getBubbleSize(Context context) {
        // Stored values other than the three listed fall back to 68dp, the same as bubble_middle;
        // each size is square and converted from dp to pixels for this display.
        String bubbleSize = SharedPreferencesUtil.getInstance(context.getApplicationContext()).getString("bubbles_size", "bubble_middle");
        Point point;
        switch (bubbleSize) {
            case "bubble_small":
                point = new Point(TransformUtils.dip2px(context, 48), TransformUtils.dip2px(context, 48));
                break;
            case "bubble_middle":
                point = new Point(TransformUtils.dip2px(context, 68), TransformUtils.dip2px(context, 68));
                break;
            case "bubble_big":
                point = new Point(TransformUtils.dip2px(context, 88), TransformUtils.dip2px(context, 88));
                break;
            default:
                point = new Point(TransformUtils.dip2px(context, 68), TransformUtils.dip2px(context, 68));
                break;
        }
        return point;
    }

    private Point getIconSize(Context context) {
        // An icon larger than its bubble gets a negative offset in draw: a 60dp big icon in a 48dp
        // small bubble starts (48-60)/2 = -6dp and overhangs the bubble on every side.
        String iconSize = SharedPreferencesUtil.getInstance(context.getApplicationContext()).getString("icon", "icon_middle");
        Point point;
        switch (iconSize) {
            case "icon_small":
                point = new Point(TransformUtils.dip2px(context, 30), TransformUtils.dip2px(context, 30));
                break;
            case "icon_middle":
                point = new Point(TransformUtils.dip2px(context, 48), TransformUtils.dip2px(context, 48));
                break;
            case "icon_big":
                point = new Point(TransformUtils.dip2px(context, 60), TransformUtils.dip2px(context, 60));
                break;
            default:
                point = new Point(TransformUtils.dip2px(context, 48), TransformUtils.dip2px(context, 48));
                break;
        }
        return point;
    }
}
