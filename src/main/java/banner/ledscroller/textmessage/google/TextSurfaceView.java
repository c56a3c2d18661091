/*
 * Draws one line of text on a translucent surface that sits above other windows, either once or as
 * a scroll in one of four directions. Setters store colors, alpha, size, typeface, flashing and
 * direction in fields. surfaceCreated sets the starting position, then either draws one frame or
 * starts a thread whose run loop calls draw until loop turns false. Each draw paints the
 * background and text, posts the canvas and moves x or y. When the text has left the view it wraps
 * to the far edge and takes the next string from the list given to setData.
 */
package banner.ledscroller.textmessage.google;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.util.List;

public class TextSurfaceView extends SurfaceView implements SurfaceHolder.Callback, Runnable {

    private SurfaceHolder mSurfaceHolder;

    private Context context;
    private int bgColor;
    private int fontColor;
    private Typeface typeface = Typeface.SANS_SERIF;
    /**
     * flashFlag counts frames of the blink cycle in draw and only changes while isFlash is true.
     */
    private boolean isFlash = false;
    private int flashFlag = 0;

    /**
     * Chooses in surfaceCreated between a single draw and starting the scrolling thread.
     */
    private boolean isMove = true;
    /**
     * 移动方向：1:向左,0:向右,2:向上,3:向下
     */
    private int orientation = MOVE_TOP;

    /**
     * Only getSpeed reads this field; setSpeed writes moveSpeed instead.
     */
    private long speed = 100;

    /**
     * Pixels that x changes per frame when moving left or right; vertical movement always steps by
     * 2.
     */
    private int moveSpeed = 1;


    private String content = "";

    private int bgalpha = 0;

    /**
     * Applied after the color in draw, so it replaces the alpha of fontColor, and of bgColor while
     * the text is blinked off.
     */
    private int fontAlpha = 255;

    private float fontSize = 40;

    /**
     * Condition of the run loop: surfaceCreated sets it true before starting the thread, and
     * surfaceDestroyed sets it false to end it.
     */
    private boolean loop = true;

    /**
     * Text origin passed to drawText, where x is the left edge and y the baseline; draw moves them
     * after each frame.
     */
    private float x = 0;

    private float y = 0;

    /**
     * Measured only in surfaceCreated, with a fresh Paint, so it reflects the default text size
     * rather than fontSize.
     */
    private float textContentWidth = 0;

    private float textHeight = 0;

    private int repeatCount = 0;

    public static final int MOVE_RIGHT = 0;
    public static final int MOVE_LEFT = 1;
    public static final int MOVE_TOP = 2;
    public static final int MOVE_BOTTOM = 3;

    /**
     * Strings that nextNews cycles through; content holds the one on screen.
     */
    private List<String> mList;

    /**
     * Index of the entry nextNews takes next; it wraps back to 0.
     */
    private int currentNews = 0;

    /**
     * Checked by draw under the view's lock; while false no frame is drawn, even if the thread is
     * still looping.
     */
    private boolean mDrawFlag = true;

    /**
     * When true, draw skips posting the locked canvas.
     */
    public boolean isDestroy = false;



    public TextSurfaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public TextSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TextSurfaceView(Context context) {
        super(context);
        init();
    }

    /**
     * loop copies isMove here, but surfaceCreated sets loop to true again before it starts the
     * thread.
     */
    public TextSurfaceView(Context context, boolean isMove) {
        this(context);
        this.isMove = isMove;
        this.setLoop(isMove());
    }

    /**
     * 设置是否滚动显示
     *
     * @param flag true 或者 false
     */
    public void setMove(boolean flag) {
        isMove = flag;
    }

    /**
     * 设置是否绘制；surfaceDestroyed 清除后，恢复时再打开
     */
    public void setDrawFlag(boolean flag) {
        // Uses the same lock that draw holds for a whole frame, so the flag never changes partway
        // through a frame.
        synchronized (this) {
            mDrawFlag = flag;
        }
    }

    /**
     * Registers for surface callbacks and places the surface above the window with a translucent
     * format, so the alpha of painted colors is kept.
     */
    private void init() {
        mSurfaceHolder = this.getHolder();
        mSurfaceHolder.addCallback(this);
        this.setZOrderOnTop(true);
        this.setZOrderMediaOverlay(true);
        mSurfaceHolder.setFormat(PixelFormat.TRANSLUCENT);
    }

    /**
     * 获取是否滚动
     *
     * @return true 或者 false
     */
    public boolean isMove() {
        return isMove;
    }

    public boolean isLoop() {
        return loop;
    }

    public void setLoop(boolean flag) {
        this.loop = flag;
    }

    public void setFlash(boolean flag) {
        this.isFlash = flag;
    }

    /**
     * 获取移动的方向
     *
     * @return 移动的方向
     */
    private int getOrientation() {
        return orientation;
    }

    /**
     * 设置移动的方向
     *
     * @param orientation
     */
    public void setOrientation(int orientation) {
        // Expects MOVE_RIGHT, MOVE_LEFT, MOVE_TOP or MOVE_BOTTOM. Any other value is centered like
        // vertical text in surfaceCreated, and then no branch in draw moves it.
        this.orientation = orientation;
    }

    private long getSpeed() {
        return speed;
    }

    /**
     * 设置滚动速度
     *
     * @param speed
     */
    public void setSpeed(int speed) {
        // Sets moveSpeed, the per-frame step, and leaves the speed field unchanged.
        this.moveSpeed = speed;
    }

    public void setContent(String ct) {
        content = ct;
    }

    public void setBgColor(int color) {
        bgColor = color;
    }

    public void setFontColor(int color) {
        fontColor = color;
    }

    public void setBgalpha(int alpha) {
        bgalpha = alpha;
    }

    public void setFontAlpha(int alpha) {
        fontAlpha = alpha;
    }

    /**
     * Index 0 selects the built-in sans serif, 1 to 9 load a bundled asset font on every call, and
     * any other index keeps the current typeface.
     */
    public void setFont(int index) {
        switch (index) {
            case 0:
                typeface = Typeface.SANS_SERIF;
                break;
            case 1:

                typeface = Typeface.createFromAsset(getResources().getAssets(),"fonts/Campus A.ttf");
                break;
            case 2:

                typeface = Typeface.createFromAsset(getResources().getAssets(),"fonts/waterlily-script.woff.ttf");

                break;
            case 3:

                typeface = Typeface.createFromAsset(getResources().getAssets(),"fonts/akbar.ttf");
                break;
            case 4:

                typeface = Typeface.createFromAsset(getResources().getAssets(),"fonts/Authentic Hilton.ttf");
                break;
            case 5:

                typeface = Typeface.createFromAsset(getResources().getAssets(),"fonts/Euro Bold.ttf");
                break;
            case 6:

                typeface = Typeface.createFromAsset(getResources().getAssets(),"fonts/butterscotch.ttf");
                break;
            case 7:

                typeface = Typeface.createFromAsset(getResources().getAssets(),"fonts/DICOTME_.TTF");
                break;
            case 8:

                typeface = Typeface.createFromAsset(getResources().getAssets(),"fonts/KeaniaOne-Regular.ttf");
                break;
            case 9:
                typeface = Typeface.createFromAsset(getResources().getAssets(),"fonts/LCDM2N__.TTF");
                break;
        }
    }

    public void setFontSize(float size) {
        fontSize = size;
    }

    /**
     * Ignores a null or empty list and keeps the previous list and content. Otherwise it shows
     * entry 0 at once, which leaves currentNews at 1, or at 0 for a one-entry list.
     */
    public void setData(List<String> list) {
        if (list == null || list.size() == 0) {
            return;
        }
        mList = list;
        currentNews = 0;
        nextNews();
    }

    /**
     * Replaces the list without resetting currentNews or content, so the new list needs more than
     * currentNews entries before nextNews runs again.
     */
    public void setmList(List<String> mList) {
        this.mList = mList;
    }

    @Override public void surfaceCreated(SurfaceHolder holder) {
        Paint paint = new Paint();
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Baseline that centers text of the default paint size vertically; draw overwrites it
        // every frame for horizontal movement.
        y = getHeight() / 2 + (fm.descent - fm.ascent) / 2 - fm.descent;
        if (!TextUtils.isEmpty(content)) {
            textContentWidth = paint.measureText(content);
        }
        textHeight = getFontHeight(fontSize);
        if (isMove) {
            // Leftward text starts just past the right edge. Rightward text starts off the left
            // edge, estimated at 10 pixels per character, so 12 characters give x = -120.
            if (orientation == MOVE_LEFT) {
                x = getWidth();
            } else if (orientation == MOVE_RIGHT) {
                if (content != null && content != "") {
                    x = -(content.length() * 10);
                }
            } else if (orientation == MOVE_TOP) {
                // Vertical modes start centered horizontally, with y at half the view height minus
                // half of textHeight.
                x = getWidth() / 2 - textContentWidth / 2;
                y = getHeight() / 2 - textHeight / 2;
            } else {
                x = getWidth() / 2 - textContentWidth / 2;
                y = getHeight() / 2 - textHeight / 2;
            }
            // loop is set again here because surfaceDestroyed clears it; a new thread starts each
            // time the surface is created while moving.
            loop = true;
            new Thread(this).start();
        } else {
            // In static mode only this one frame is painted while the surface lasts.
            draw();
        }
    }

    @Override public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    /**
     * Clearing loop lets run exit after its current frame. Clearing mDrawFlag under the lock stops
     * any frame that has not yet locked the canvas, and setDrawFlag(true) is needed before drawing
     * resumes.
     */
    @Override public void surfaceDestroyed(SurfaceHolder holder) {
        loop = false;
        synchronized (this) {
            mDrawFlag = false;
        }
    }

    /**
     * Paints one frame, then moves the position for the next one. The view's monitor is held
     * throughout, so setDrawFlag and surfaceDestroyed wait for the frame to end.
     */
    private void draw() {
        synchronized (this) {
            if (mDrawFlag) {
                // lockCanvas returns null when no surface is available, and the frame is then
                // skipped.
                Canvas canvas = mSurfaceHolder.lockCanvas();
                if (mSurfaceHolder != null && canvas != null) {
                    Paint paint = new Paint();
                    canvas.drawColor(bgColor);
                    paint.setAntiAlias(true);
                    paint.setTypeface(typeface);
                    paint.setTextSize(fontSize);
                    paint.getFontMetrics();
                    // For left and right the baseline is recomputed every frame. With height 300 and
                    // fontSize 60: 150 + 20 = 170. Upward and downward keep y, which they move.
                    if (orientation != MOVE_TOP && orientation != MOVE_BOTTOM) {
                        y = getHeight() / 2 + fontSize / 3;
                    }
                    // Blink cycle: frames with flashFlag 0 to 29 use fontColor, and frames 30 to
                    // 40 paint the text in bgColor. At 40 the counter resets and then increments
                    // to 1, so after the first cycle the text shows for 29 frames and hides for
                    // 11.
                    if (isFlash) {
                        if (flashFlag < 30) {
                            paint.setColor(fontColor);
                            flashFlag++;
                        } else {
                            paint.setColor(bgColor);
                            if (flashFlag == 40) {
                                flashFlag = 0;
                            }
                            flashFlag++;
                        }
                    } else {
                        paint.setColor(fontColor);
                    }
                    paint.setAlpha(fontAlpha);
                    //draw text
                    canvas.drawText(content, x, y, paint);
                    // The canvas is posted only if the surface still exists and is valid; an
                    // exception while posting is printed and the frame goes on.
                    Surface surface = mSurfaceHolder.getSurface();
                    if (canvas != null && mSurfaceHolder != null && !isDestroy && surface != null
                            && surface.isValid()) {
                        try {
                            mSurfaceHolder.unlockCanvasAndPost(canvas);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // The width is measured with this frame's paint, so the wrap point follows
                    // fontSize and typeface.
                    if (isMove) {
                        float contentWidth = paint.measureText(content);
                        int screenWidth = getWidth();
                        if (orientation == MOVE_LEFT) {
                            // Left: once the text's right end has passed the left edge, it
                            // restarts 5 pixels inside the right edge with the next string; a
                            // width of 200 wraps after x drops below -200.
                            if (x < -contentWidth) {
                                x = screenWidth - 5;
                                nextNews();
                            } else {
                                x -= moveSpeed;
                            }
                        } else if (orientation == MOVE_RIGHT) {
                            // Right: wraps when the left edge reaches 5 pixels short of the right
                            // edge, then restarts fully hidden past the left edge.
                            if (x >= screenWidth - 5) {
                                x = -contentWidth;
                                nextNews();
                            } else {
                                x += moveSpeed;
                            }
                        } else if (orientation == MOVE_TOP) {
                            // Vertical modes re-center x every frame and move y by a fixed 2
                            // pixels, not by moveSpeed.
                            x = getWidth() / 2 - contentWidth / 2;
                            // Up: restarts 5 pixels above the bottom once the baseline is more
                            // than one font height above the top.
                            if (y < -getFontHeight(fontSize)) {
                                y = getHeight() - 5;
                                nextNews();
                            } else {
                                y -= 2;
                            }
                        } else if (orientation == MOVE_BOTTOM) {
                            // Down: wraps once y passes one font height below the bottom, and
                            // restarts at minus the view height minus 5; a height of 300 gives y =
                            // -305.
                            if (y >= getHeight() + getFontHeight(fontSize)) {
                                y = -getHeight() - 5;
                                nextNews();
                            } else {
                                y += 2;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Draws frames back to back with no pause, so scroll speed depends on how fast frames are
     * posted. It takes the holder's lock and then draw takes the view's. content is set to null
     * when the loop ends, so it must be set again before the next drawing.
     */
    @Override public void run() {
        while (loop) {
            synchronized (mSurfaceHolder) {
                draw();
            }
        }
        this.content = null;
    }

    /**
     * Height from the top of the font to its descent, rounded up, plus 2 pixels. It uses the
     * default typeface whatever typeface is selected.
     */
    public int getFontHeight(float fontSize) {
        Paint paint = new Paint();
        paint.setTextSize(fontSize);
        Paint.FontMetrics fm = paint.getFontMetrics();
        return (int) Math.ceil(fm.descent - fm.top) + 2;
    }

    /**
     * @param paint          指定画笔
     * @param str            要测量的文字
     * @return 字符串文字宽度总和
     */
    public int getTextWidth(Paint paint, String str) {
        int iRet = 0;
        if (str != null && str.length() > 0) {
            int len = str.length();
            float[] widths = new float[len];
            paint.getTextWidths(str, widths);
            for (int j = 0; j < len; j++) {
                iRet += (int) Math.ceil(widths[j]);
            }
        }
        return iRet;
    }

    /**
     * Shows mList[currentNews] and moves the index on, wrapping to 0 after the last entry; with
     * three strings the order is 0, 1, 2, 0. Does nothing while no list is set.
     */
    private void nextNews() {
        if (mList == null || mList.size() == 0) return;
        content = mList.get(currentNews);
        currentNews++;
        if (currentNews >= mList.size()) {
            currentNews = 0;
        }
    }

    public String stringToUnicode(String unicode) {
        StringBuffer string = new StringBuffer();
        for (int i = 0; i < unicode.length(); i++) {
            char c = unicode.charAt(i);
            if (c > 255) {
                string.append("\\u" + Integer.toHexString(c));
            } else {
                string.append(unicode.charAt(i));
            }
        }

        return string.toString();
    }

    /**
     * For each code point that EmojiCharacterUtil reports as an emoji and EmojiObj maps to a cell,
     * copies that cell from a vertical strip bitmap. Cell n spans rows n*w to (n+1)*w, where w is
     * the bitmap width. It goes into a fontSize square placed after the preceding text and
     * centered on the view's middle rather than on y.
     */
    private void drawEmoji(String content, Bitmap bitmap, Paint paint, Canvas canvas) {
        StringBuilder sb = new StringBuilder(content.length());
        int start = 0;
        int len = content.codePointCount(start, content.length());
        for (int i = content.offsetByCodePoints(start, 0),
                j = content.offsetByCodePoints(start, len - 1); i <= j; i++) {
            int unicode = content.codePointAt(i);
            if (EmojiCharacterUtil.isEmojiCharacter(unicode)) {
                String unicodeHex = Integer.toHexString(unicode);
                float left = this.x + getTextWidth(paint, content.substring(0, i)) + this.fontSize
                        / 10;
                float top = this.getHeight() / 2 - fontSize / 2;
                float right = this.x + getTextWidth(paint, content.substring(0, i)) + this.fontSize
                        / 10 + this.fontSize ;
                float bottom = this.getHeight() / 2 + fontSize / 2;
                int bitmapWidth = bitmap.getWidth();
                int cell = EmojiObj.getUnicodePosition(unicodeHex);
                if (cell != -1) {
                    canvas.drawBitmap(bitmap,
                            new Rect(0, bitmapWidth * cell, bitmapWidth, bitmapWidth * (cell + 1)),
                            new Rect((int) left, (int) top, (int) right, (int) bottom), paint);
                    // Moves i one extra char, because i counts chars and a supplementary code
                    // point takes two.
                    i++;
                }
            } else {
                sb.append((char) unicode);
            }
        }
    }

    /**
     * Converts a code point back into a string of one or two chars.
     */
    private String getEmojiStringByUnicode(int unicode) {
        return new String(Character.toChars(unicode));
    }
}
