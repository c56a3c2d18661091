/*
 * Shows the chosen app icons and user pictures as bubble actors on a libGDX stage, each backed by
 * a Box2D body that bounces inside four walls. create builds the stage, camera and world first.
 * Pool tasks then start the recording thread and load the background and icon data, and all stage
 * and world changes are posted to the render thread. render steps the world and copies each body's
 * position and angle onto its actor. A loud enough volume from the recorder pushes every body.
 * Taps pop a bubble or launch its app, and drags or flings move a body directly.
 */
package com.example.crazyicon.core;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Box2DDebugRenderer;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.scenes.scene2d.Event;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.example.crazyicon.CrazyIconApplication;
import com.example.crazyicon.R;
import com.example.crazyicon.entity.AppinfoEntity;
import com.example.crazyicon.utils.AppInfoManager;
import com.example.crazyicon.utils.FileUtil;
import com.example.crazyicon.utils.GdxActivityConstants;
import com.example.crazyicon.utils.SharedPreferencesUtil;
import com.example.crazyicon.utils.ThreadPoolManager;
import com.example.crazyicon.utils.ToastUtil;
import com.example.crazyicon.utils.TransformUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class GdxView extends ApplicationAdapter {

    /**
     * Pixels per meter, shared by the camera size, body sizes, drag clamping and every
     * pixel-to-meter conversion; init overwrites this starting value.
     */
    private static float PXTM = 30;
    private Stage mStage;
    private World mWorld;
    private ImageButton mImageButton;
    private OrthographicCamera mCamera;
    private Box2DDebugRenderer mRenderer;
    /**
     * Bodies in creation order; each body's user data is the index of its actor in mIconActors,
     * which render uses to pair them.
     */
    private List<Body> mBodys = new ArrayList<>();
    /**
     * App icon actors come first, then picture actors, so an index stays valid only as long as
     * nothing is removed from this list.
     */
    private List<IconActor> mIconActors = new ArrayList<>();
    private List<AppinfoEntity> mAppInfoList = new ArrayList<>();
    private List<byte[]> mPictureIconList = new ArrayList<>();

    /**
     * Touch-down position of the latest gesture, shared by every icon listener and read by fling.
     */
    private float mStartStageX, mStartStageY;
    /**
     * Touch-up position; handle zeroes it on each event and sets it only on touchUp, which comes
     * before the fling callback for the same release.
     */
    private float mEndStageX, mEndStageY;
    private boolean mAllowClick = true;
    /**
     * Posts to the Android UI thread, used for toasts and the delayed start of data loading.
     */
    private Handler mMainHandler = new Handler(Looper.getMainLooper());
    /**
     * Bound to the looper of the thread that builds this object; it runs the delayed cleanup after
     * a bubble pops.
     */
    private Handler mHandler = new Handler();

    //是否需要改变泡泡的颜色
    private boolean shouldChangeBubbleColor = true;
    private WeakReference<Context> mContextWeakReference;
    private ThreadPoolManager mThreadPoolManager;
    private boolean setBackground;
    private RecordThread mRunnable;
    /**
     * Submitted to the pool, but it only posts the real work to the render thread, so the lists,
     * actors and bodies are changed on the same thread that renders them.
     */
    private Runnable loadInfo = () -> {
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                mAppInfoList = CrazyIconApplication.mAssetsManager.getSelectAppIcons();
                mPictureIconList = CrazyIconApplication.mAssetsManager.getPictureIcons();
                if (mAppInfoList == null || mAppInfoList.size() < 1) {
                    // Falls back to the saved selection on disk when the asset manager holds no
                    // selected apps.
                    mAppInfoList = FileUtil.load(mContextWeakReference.get(), "selected_icon", FileUtil.TYPE_DIR_APPICON);
                }
                if (mPictureIconList == null || mPictureIconList.size() < 1) {
                    // A null list is replaced so that disk pictures can be appended; a non-null
                    // empty list is filled in place.
                    if (mPictureIconList == null) {
                        mPictureIconList = new ArrayList<>();
                    }
                    List<String> pictureList = FileUtil.getDirFiles(FileUtil.TYPE_DIR_PICICON, mContextWeakReference.get());
                    for (String picFile : pictureList) {
                        byte[] bytes = FileUtil.convertImgfileToBytes(picFile);
                        mPictureIconList.add(bytes);
                    }

                }
                loadIconActors();
                // The volume listener is attached only after loadIconActors has given every actor
                // a body, because the callback calls getBody on each actor.
                mRunnable.setListener(new VolumeCallBack());

            }
        });
    };
    /**
     * Same pattern as loadInfo: the pool thread only posts loadBackground's stage change to the
     * render thread.
     */
    private Runnable loadBg = () -> loadBackground();

    public GdxView(Context context) {
        this(context, false);
    }

    /**
     * The context is held weakly; every later use calls get() on it again.
     */
    public GdxView(Context context, boolean isSetBackground) {
        mContextWeakReference = new WeakReference<>(context);
        setBackground = isSetBackground;
        mThreadPoolManager = ThreadPoolManager.getInstance();
        mRunnable = new RecordThread(mContextWeakReference.get());

    }

    @Override
    public void create() {
        // init must run first, since the pool tasks below post work that uses the stage, world and
        // camera it creates.
        init();
        mThreadPoolManager.execute(mRunnable);
        if (setBackground) {
            mThreadPoolManager.execute(loadBg);
            // The 100 ms delay lets the background task post its image first in the usual case, so
            // the image is added to the stage before the icons and is drawn under them.
            mMainHandler.postDelayed(() -> {
                mThreadPoolManager.execute(loadInfo);

            }, 100l);
        } else {
            mThreadPoolManager.execute(loadInfo);
        }
    }

    @Override
    public void pause() {
        super.pause();
        // Recording stops while the app is paused, and resume submits the same RecordThread object
        // to the pool again.
        mRunnable.pause();
    }

    @Override
    public void resume() {
        super.resume();
        mThreadPoolManager.execute(mRunnable);
    }

    private void init() {
        mStage = new Stage();
        // Touches go to the stage, so each actor's gesture listener receives them.
        Gdx.input.setInputProcessor(mStage);
        mRenderer = new Box2DDebugRenderer();
        // Worked example: if getDens() returns 240, PXTM = (240 / 80 - 1) * 5 = 10, and a 1080 x
        // 1920 screen gives a camera of 108 x 192 meters centred on the origin.
        PXTM = (CrazyIconApplication.getDens() / 80.0f - 1.0f) * 5.0f;
        mCamera = new OrthographicCamera(Gdx.graphics.getWidth() / PXTM,
                Gdx.graphics.getHeight() / PXTM);
        mWorld = new World(new Vector2(0, GdxActivityConstants.GRAVITY), true);
        // The walls are posted to the render thread and built on a later frame, using the camera
        // size set just above.
        add4Walls();
        mActorSensor = new ActorSensor(mWorld, mContextWeakReference.get());
        // Reads the stored "allow_click" preference, true when absent; it gates taps, drags and
        // flings.
        mAllowClick = SharedPreferencesUtil.getInstance(mContextWeakReference.get().getApplicationContext()).getBoolean("allow_click", true);
    }

    /**
     * 加载背景图
     */
    private void loadBackground() {
        // Picks the first available source in order: the first asset background, the single asset
        // background, the first file in the image folder, the wallpaper, then the launcher
        // drawable.
        Gdx.app.postRunnable(() -> {
            List<byte[]> backgrounds = CrazyIconApplication.mAssetsManager.getBackgrounds();
            byte[] background = CrazyIconApplication.mAssetsManager.getBackground();
            TextureRegion textureBg = null;
            if (backgrounds != null && backgrounds.size() > 0) {
                byte[] bytes = backgrounds.get(0);
                textureBg = AppInfoManager.getInstance().createIconTexture(bytes);
            } else {
                if (background != null && background.length > 0) {
                    textureBg = AppInfoManager.getInstance().createIconTexture(background);
                } else {
                    List<String> backgroundList = FileUtil.getDirFiles(FileUtil.TYPE_DIR_IMAGE, mContextWeakReference.get());
                    if (backgroundList != null && backgroundList.size() > 0) {
                        byte[] bytes = FileUtil.convertImgfileToBytes(backgroundList.get(0));
                        textureBg = AppInfoManager.getInstance().createIconTexture(bytes);
                    } else {
                        textureBg = AppInfoManager.getInstance().getWallPaperTextureRegion(mContextWeakReference.get());
                        if (textureBg == null) {
                            textureBg = AppInfoManager.getInstance()
                                    .createIconTexture(mContextWeakReference.get(), R.drawable.pic_launcher);
                        }
                    }
                }
            }
            Image image = new Image(textureBg);
            image.toBack();
            // The image is stretched to the full screen in pixels, whatever the source's aspect
            // ratio.
            image.setBounds(0f, 0f, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
            mStage.addActor(image);
        });
    }

    /**
     * Gives each actor a body, in list order, so body index i matches actor i.
     */
    public void startRandom() {
        if (mIconActors.size() > 0) {
            for (int i = 0; i < mIconActors.size(); i++) {
                createOneBody(i);

            }
        }
    }

    /**
     * The bubble list must not be empty, because both create methods pick a random index from 0 to
     * size - 1.
     */
    private void loadIconActors() {
        //泡泡的底图
        List<byte[]> bubbleBytes = CrazyIconApplication.mAssetsManager.getBubbleBytes();
        if (bubbleBytes == null || bubbleBytes.size() < 1) {
            bubbleBytes = AppInfoManager.getInstance().getBubbleBytes(mContextWeakReference.get());
        }
        // App icons are created before pictures, so app actors take the lower indices.
        createAppIcons(bubbleBytes);
        // 加载自己选择的图标
        createPictureIcons(bubbleBytes);

        startRandom();

    }

    /**
     * 创建自己选择的图标
     */
    private void createPictureIcons(List<byte[]> bubbleBytes) {
        // Null byte entries are skipped, so this list and mIconActors need not line up one to one.
        if (mPictureIconList != null && mPictureIconList.size() > 0) {
            AppinfoEntity appinfoEntity = null;
            for (int i = 0; i < mPictureIconList.size(); i++) {
                byte[] bytes = mPictureIconList.get(i);
                if (bytes != null) {
                    // The entity has an empty name, which later makes a tap on the popped icon
                    // show a toast instead of launching an app.
                    appinfoEntity = new AppinfoEntity("", bytes, "", bubbleBytes.get(MathUtils.random(0, bubbleBytes.size() - 1)));
                    IconActor actor = new IconActor(mContextWeakReference.get(), appinfoEntity);
                    // Each actor gets its own listener instance, which keeps a reference to that
                    // actor.
                    actor.addListener(new IconActorGestureListener(actor));
                    // Centres the origin so rotation from the body's angle turns the actor about
                    // its middle.
                    actor.setOrigin(actor.getWidth() / 2, actor.getHeight() / 2);
                    mIconActors.add(actor);
                }
            }
        }
    }

    /**
     * 根据选择的应用数量创建图标
     */
    private void createAppIcons(List<byte[]> bubbleBytes) {
        // Example: 25 selected apps with "bubble_middle" gives 20 actors; entries 20 to 24 stay in
        // mAppInfoList but get no bubble or actor. When the color flag is false, no cap is
        // applied.
        if (mAppInfoList != null && mAppInfoList.size() > 0) {
            int size = mAppInfoList.size();
            // The count cap follows the bubble size: at most 30 small, 20 middle or 10 big
            // bubbles, and any unknown value counts as big.
            if (shouldChangeBubbleColor) {
                String bubbleSize = SharedPreferencesUtil.getInstance(mContextWeakReference.get().getApplicationContext()).getString("bubbles_size", "bubble_middle");
                switch (bubbleSize) {
                    case "bubble_small":
                        //小泡泡 30个
                        size = size > 30 ? 30 : size;
                        break;
                    case "bubble_middle":
                        //中泡泡 20个
                        size = size > 20 ? 20 : size;

                        break;
                    case "bubble_big":
                    default:
                        //大泡泡 10个
                        size = size > 10 ? 10 : size;

                        break;
                }
            }

            for (int i = 0; i < size; i++) {
                // Each kept entity gets a randomly chosen bubble image stored on it before its
                // actor is built.
                mAppInfoList.get(i)
                        .setBubbleBytes(bubbleBytes.get(MathUtils.random(0, bubbleBytes.size() - 1)));
                IconActor actor = new IconActor(mContextWeakReference.get(), mAppInfoList.get(i));
                actor.addListener(new IconActorGestureListener(actor));
                actor.setOrigin(actor.getWidth() / 2, actor.getHeight() / 2);
                mIconActors.add(actor);
            }
        }
    }

    /**
     * 添加返回主界面按钮
     */
    private void addHomeButton() {
        // Two drawables are given: the button's normal image and its pressed image.
        mImageButton = new ImageButton(new TextureRegionDrawable(new TextureRegion(new Texture(Gdx.files.internal("icon_home.png")))),
                new TextureRegionDrawable(new TextureRegion(new Texture(Gdx.files.internal("icon_home_click.png")))));
        //设置按钮层级
        mImageButton.toFront();
        mImageButton.addListener(new ButtonClickListener());
        // 48 dp is converted to pixels for both sides, so the button is square.
        Point point = new Point(TransformUtils.dip2px(mContextWeakReference.get(), 48.0f), TransformUtils.dip2px(mContextWeakReference.get(), 48.0f));
        mImageButton.setWidth(point.x);
        mImageButton.setHeight(point.y);
        // Centred horizontally at the bottom edge of the screen.
        mImageButton.setPosition(Gdx.graphics.getWidth() / 2.0f - mImageButton.getWidth() / 2, 0f);
        mStage.addActor(mImageButton);
    }


    private class ButtonClickListener extends ActorGestureListener {
        @Override
        public void tap(InputEvent event, float x, float y, int count, int button) {
        }
    }

    @Override
    public void render() {
        // render, createOneBody and the volume callback share this class-wide lock, so the body
        // list is not changed while it is being iterated, nor a body while the world steps.
        synchronized (GdxView.class) {
            // Clears to transparent black before the world and stage draw.
            Gdx.gl.glClearColor(0, 0, 0, 0);
            Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
            // Steps by the real frame time with 6 velocity and 2 position iterations, so motion
            // speed does not depend on frame rate.
            mWorld.step(Gdx.app.getGraphics().getDeltaTime(), 6, 2);
            if (mBodys.size() > 0) {
                for (Body body : mBodys) {
                    // The user data was set to the actor index in createOneBody; any body without
                    // that Integer would fail here.
                    int i = (Integer) body.getUserData();
                    IconActor actor = mIconActors.get(i);
                    //每个按钮半径
                    Vector2 halfRect =
                            new Vector2(actor.getWidth() / 2 / PXTM, actor.getHeight() / 2 / PXTM);
                    Vector2 pos = TransformUtils.mtp(body.getPosition().x, body.getPosition().y,
                            halfRect, PXTM);
                    // Box2D angles are radians while the actor rotates in degrees.
                    actor.setRotation(body.getAngle() * MathUtils.radiansToDegrees);
                    actor.setPosition(pos.x, pos.y);
                }
            }
            mStage.act();
            mStage.draw();
        }
    }

    @Override
    public void dispose() {
        // Stage, world and renderer are freed first. Then the sensor, the queued handler tasks,
        // the recorder and the pool are shut down, so no callback runs after the world is gone.
        super.dispose();
        mStage.dispose();
        mWorld.dispose();
        mRenderer.dispose();
        mActorSensor.release();
        mHandler.removeCallbacksAndMessages(null);
        mMainHandler.removeCallbacksAndMessages(null);
        mRunnable.release();
        mThreadPoolManager.release();
    }

    public void createOneBody(int i) {
        synchronized (GdxView.class) {
            // Precondition: i must be a valid index in mIconActors; it becomes the body's user
            // data.
            IconActor actor = mIconActors.get(i);
            mStage.addActor(actor);

            BodyDef bodyDef = new BodyDef();
            bodyDef.type = BodyDef.BodyType.DynamicBody;
            // Sleep is off so a resting body still reacts to the volume pushes and the sensor.
            bodyDef.allowSleep = false;
            // Integer random bounds are inclusive: x speed in [-30, 30] and y speed in [5, 20]
            // m/s.
            bodyDef.linearVelocity.set(new Vector2(MathUtils.random(-30, 30), MathUtils.random(5, 20)));
            // Keeps the spawn centre one full actor width from each side. Example: a 108 m wide
            // viewport, a 60 px actor and PXTM 10 give x in [-48, 48].
            float randomX = MathUtils.random(
                    -mCamera.viewportWidth / 2 + actor.getWidth() / PXTM,
                    mCamera.viewportWidth / 2 - actor.getWidth() / PXTM);
            float randomY = MathUtils.random(-mCamera.viewportHeight / 2
                            + actor.getHeight() / PXTM,
                    mCamera.viewportHeight / 2 - actor.getHeight() / PXTM);

            //随机各种角度和位置创建body
            bodyDef.position.set(new Vector2(randomX, randomY));
            //受力抵消50%
            bodyDef.gravityScale = GdxActivityConstants.ISBUBBLE_GRAVITY;

            Body body = mWorld.createBody(bodyDef);
            body.setUserData(i);
            body.setFixedRotation(false);
            PolygonShape shape = new PolygonShape();
            // setAsBox takes half extents, so the box matches the actor's full pixel size
            // converted to meters.
            shape.setAsBox(actor.getWidth() / 2 / PXTM, actor.getHeight() / 2 / PXTM);

            FixtureDef fixtureDef = new FixtureDef();
            fixtureDef.shape = shape;
            fixtureDef.density = GdxActivityConstants.ICONACTOR_DENSITY;
            fixtureDef.friction = GdxActivityConstants.ICONACTOR_FRICTION;
            //碰撞恢复率
            fixtureDef.restitution = GdxActivityConstants.ISBUBBLE_RESTITUTION;
            body.createFixture(fixtureDef);
            actor.setBody(body);
            // The fixture keeps its own copy of the shape, so the temporary shape can be freed at
            // once.
            shape.dispose();
            mBodys.add(body);
            // The sensor listener starts once, when the first body exists, rather than on every
            // call.
            if (mBodys.size() == 1) {
                mActorSensor.startSensorListener();
            }
        }
    }

    /**
     * Built in init with the world, started by createOneBody and released in dispose.
     */
    private ActorSensor mActorSensor;

    private void add4Walls() {
        Gdx.app.postRunnable(() -> {
            createWall(GdxActivityConstants.LEFTWALL);
            createWall(GdxActivityConstants.TOPWALL);
            createWall(GdxActivityConstants.RIGHTWALL);
            createWall(GdxActivityConstants.BOTTOMWALL);

        });

    }

    private void createWall(int position) {
        BodyDef bodyDef = new BodyDef();
        PolygonShape shape = new PolygonShape();
        // Each wall is centred on one edge of the viewport; the half extents make it twice the
        // viewport length, so the corners overlap.
        switch (position) {
            //左
            case GdxActivityConstants.LEFTWALL:
                bodyDef.position.set(new Vector2(-mCamera.viewportWidth / 2, 0));
                shape.setAsBox(GdxActivityConstants.WALL_THICKNESS, mCamera.viewportHeight);
                break;
            //上
            case GdxActivityConstants.TOPWALL:
                bodyDef.position.set(new Vector2(0, mCamera.viewportHeight / 2));
                shape.setAsBox(mCamera.viewportWidth, GdxActivityConstants.WALL_THICKNESS);
                break;
            //右
            case GdxActivityConstants.RIGHTWALL:
                bodyDef.position.set(new Vector2(mCamera.viewportWidth / 2, 0));
                shape.setAsBox(GdxActivityConstants.WALL_THICKNESS, mCamera.viewportHeight);
                break;
            //下
            case GdxActivityConstants.BOTTOMWALL:
                bodyDef.position.set(new Vector2(0, -mCamera.viewportHeight / 2));
                shape.setAsBox(mCamera.viewportWidth, GdxActivityConstants.WALL_THICKNESS);
                break;
        }
        // The BodyDef keeps its default type, so walls are static and never move.
        Body ground = mWorld.createBody(bodyDef);
        // Density has no effect on a static body.
        ground.createFixture(shape, 0.1f);
        shape.dispose();
    }


    /**
     * 音频回调监听
     */
    private class VolumeCallBack implements RecordThread.OnvolumeResultListener {

        @Override
        public void onVolumeResult(double volume) {
            //设置阈值，
            if (volume > 45 && mIconActors != null && mIconActors.size() > 0) {
                // This runs on the recorder's thread, so the forces wait for render's world step.
                synchronized (GdxView.class) {
                    for (IconActor actor : mIconActors) {
                        float randomX = MathUtils.random(
                                -mCamera.viewportWidth / 2 + actor.getWidth() / PXTM,
                                mCamera.viewportWidth / 2 - actor.getWidth() / PXTM);
                        // Example: volume 60 gives a y force of 6000 plus a random sideways force
                        // of 100 times a viewport x coordinate; the true flag wakes the body.
                        actor.getBody().applyForceToCenter(new Vector2(randomX * 100, (float) volume * 100),
                                true);

                    }
                }

            }
        }
    }

    public class IconActorGestureListener extends ActorGestureListener {

        private IconActor mIconActor;

        public IconActorGestureListener(IconActor actor) {
            this.mIconActor = actor;
        }

        @Override
        public void tap(InputEvent event, float x, float y, int count, int button) {
            // With clicks disabled, neither popping nor launching happens.
            if (!mAllowClick) {
                return;
            }

            // First tap pops a bubble; taps after that launch the app or show the picture toast.
            if (mIconActor.isBubble()) {
                mIconActor.setBubble(false);
                Music music = Gdx.audio.newMusic(Gdx.files.internal("bomb.mp3"));
                music.play();
                // The animation's whole length in milliseconds: a 1.8 s animation gives 1800 ms.
                long duration = (long) (mIconActor.getAnimationDuration() * 1000);
                mHandler.postDelayed(() -> {
                    mIconActor.setCanBomb(false);
                    music.dispose();
                    mIconActor.dispose();

                }, duration);
                Fixture fixture = mIconActor.getBody().getFixtureList().get(0);
                // After popping, the body takes the plain icon restitution and gravity scale
                // instead of the bubble values.
                fixture.setRestitution(GdxActivityConstants.ICONACTOR_RESTITUTION);
                mIconActor.getBody().setGravityScale(GdxActivityConstants.ICONACTOR_GRAVITY);
                // The shape is changed in place so the collision box shrinks to the bare icon
                // size.
                resetBodySize();
            } else {
                String name = mIconActor.getName();
                if (TextUtils.isEmpty(name)) {
                    mMainHandler.post(() -> ToastUtil.showToastShort(mContextWeakReference.get(), "这是图片"));
                } else {
                    // Only app actors carry a name, so this path needs the entity's package name.
                    launchApp(mIconActor.getEntity().getPackageName(), name);
                }
            }
        }

        /**
         * 重新设置body的形状
         */
        private void resetBodySize() {
            Point point = mIconActor.getIconSize();
            PolygonShape shape = (PolygonShape) mIconActor.getBody().getFixtureList().get(0).getShape();
            shape
                    .setAsBox(point.x / 2.0f / PXTM, point.y / 2.0f / PXTM);

        }

        @Override
        public boolean handle(Event e) {
            // Non-input events are declined, so the gesture detector in super.handle sees only
            // touch events.
            if (!(e instanceof InputEvent)) {
                return false;
            }
            // Zeroed on every event, so the end point holds a value only right after a touchUp.
            mEndStageX = 0;
            mEndStageY = 0;
            InputEvent event = (InputEvent) e;
            if (event.getType() == InputEvent.Type.touchDown) {
                mStartStageX = event.getStageX();
                mStartStageY = event.getStageY();
            }
            if (event.getType() == InputEvent.Type.touchUp) {
                mEndStageX = event.getStageX();
                mEndStageY = event.getStageY();
            }
            if (event.getType() == InputEvent.Type.touchDragged) {
                touchDragged(event.getStageX(), event.getStageY());
            }

            // Positions are recorded before the gesture detector runs, so fling sees this
            // release's end point.
            return super.handle(e);
        }

        /**
         * 拖动时修改位置
         */
        private void touchDragged(float stageX, float stageY) {
            if (!mAllowClick) {
                return;
            }
            //边界判断
            //左边
            if (stageX - mIconActor.getWidth() / 2 < GdxActivityConstants.WALL_THICKNESS * PXTM) {
                stageX = GdxActivityConstants.WALL_THICKNESS * PXTM + mIconActor.getWidth() / 2;
            } else if ((stageX + mIconActor.getWidth() / 2 + GdxActivityConstants.WALL_THICKNESS * PXTM) > Gdx.graphics.getWidth()) {
                stageX = Gdx.graphics.getWidth() - GdxActivityConstants.WALL_THICKNESS * PXTM - mIconActor.getWidth() / 2;
            }
            if (stageY - mIconActor.getHeight() / 2 < GdxActivityConstants.WALL_THICKNESS * PXTM) {
                stageY = GdxActivityConstants.WALL_THICKNESS * PXTM + mIconActor.getHeight() / 2;
            } else if ((stageY + mIconActor.getHeight() / 2 + GdxActivityConstants.WALL_THICKNESS * PXTM) > Gdx.graphics.getHeight()) {
                stageY = Gdx.graphics.getHeight() - GdxActivityConstants.WALL_THICKNESS * PXTM - mIconActor.getHeight() / 2;
            }
            // Converts the clamped pixel point to meters; the body is moved at once, keeping its
            // angle, instead of being pushed by a force.
            Vector2 v = TransformUtils.ptm(stageX, stageY, 0, 0, PXTM);
            mIconActor.getBody().setTransform(v, mIconActor.getBody().getAngle());
        }


        @Override
        public void fling(InputEvent event, float velocityX, float velocityY, int button) {
            if (!mAllowClick) {
                return;
            }
            // The direction of each velocity component is set against gravity on that axis.
            Vector2 g = mWorld.getGravity();
            // The release speed is the drag distance in pixels, used as meters per second.
            // Example: a drag from (100, 200) to (160, 500) under gravity (0, -10) gives velocity
            // (60, 300).
            float absx = Math.abs(mEndStageX - mStartStageX);
            float absy = Math.abs(mEndStageY - mStartStageY);
            // Only popped icons are flung; bubbles ignore the fling.
            if (!mIconActor.isBubble()) {

                mIconActor.getBody()
                        .setLinearVelocity(new Vector2(g.x > 0 ? -absx : absx,
                                g.y > 0 ? -absy : absy));
            }

        }

    }

    public void launchApp(String packageName, String appName) {

        String currPackage = mContextWeakReference.get().getApplicationInfo().packageName;
        // Tapping this app's own icon only shows a toast, since it is already running.
        if (TextUtils.equals(currPackage, packageName)) {
            mMainHandler.post(() -> ToastUtil.showToastShort(mContextWeakReference.get(), appName + "已启动"));
        } else {
            PackageManager pm = mContextWeakReference.get().getPackageManager();
            Intent i = pm.getLaunchIntentForPackage(packageName);
            // Packages with no launch intent are ignored without feedback.
            if (i == null) {
                return;
            }
            // SINGLE_TOP reuses the target's top activity instead of stacking a new copy of it.
            i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            mContextWeakReference.get().startActivity(i);
        }
    }

    /**
     * Returns null rather than an empty list when nothing is loaded, so callers must check for
     * null.
     */
    public List<AppinfoEntity> getAppInfoList() {
        if (mAppInfoList != null && mAppInfoList.size() > 0) {
            return mAppInfoList;
        }
        return null;
    }

    /**
     * Changes the flag only in memory; taps, drags and flings read it on each event.
     */
    public void setAllowClick(boolean allowClick) {
        this.mAllowClick = allowClick;
    }

}
