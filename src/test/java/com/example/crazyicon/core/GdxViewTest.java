/*
 * Runs the bubble playground scene through HeadlessScene after the main screen is set up with
 * launcher apps, one picture icon and an accelerometer. Each test opens a GdxView and steps frames
 * until IconActors appear on the stage. The tests then check physics bodies, taps and flicks sent
 * as stage touch events, microphone loudness through the shadow audio recorder, tilt through
 * sensor events, and how bubble size limits the app icons. The scene is ended after each test.
 */
package com.example.crazyicon.core;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Array;
import com.example.crazyicon.PlaygroundSupport;
import com.example.crazyicon.utils.FileUtil;
import com.example.crazyicon.utils.SharedPreferencesUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowSensor;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import host.HeadlessScene;

/** The icon playground's scene on libGDX's headless backend over the GL stand-in. */
@RunWith(RobolectricTestRunner.class)
public class GdxViewTest extends PlaygroundSupport {
    private HeadlessScene scene;
    private GdxView view;
    private Sensor accelerometer;

    @Before
    public void setUp() throws Exception {
        startMain();
        // one picture icon in the CrazyPicIcon folder, reloaded as the picture screen does
        try (FileOutputStream out = new FileOutputStream(new File(FileUtil.getPath(FileUtil.TYPE_DIR_PICICON, app()), "p.png"))) {
            out.write(app().getAssets().open("bomb/bomb_5.png").readAllBytes());
        }
        com.example.crazyicon.CrazyIconApplication.mAssetsManager.updatePictureIcons();
        waitFor(() -> com.example.crazyicon.CrazyIconApplication.mAssetsManager.getPictureIcons().size() == 1);
        // The shadow accelerometer is registered so that tilt events can be sent later to whatever
        // listeners the view registers.
        accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf((SensorManager) app().getSystemService(Context.SENSOR_SERVICE)).addSensor(accelerometer);
    }

    @After
    public void tearDown() {
        if (scene != null) scene.end();
    }

    private List<IconActor> open(String bubbleSize) {
        // Null keeps whatever bubble size is stored. Otherwise the size is written before the view
        // is built.
        if (bubbleSize != null) SharedPreferencesUtil.getInstance(app()).putData("bubbles_size", bubbleSize);
        view = new GdxView(main);
        scene = new HeadlessScene(app(), view);
        List<IconActor> actors = new ArrayList<>();
        // Each poll runs one frame and gathers the icon actors again, and it stops once there is
        // at least one. Clearing first means the caller gets the actors of the last frame only.
        waitFor(() -> {
            scene.frame();
            actors.clear();
            for (Actor a : stage().getActors()) if (a instanceof IconActor) actors.add((IconActor) a);
            return actors.size() > 0;
        });
        return actors;
    }

    private Stage stage() {
        return (Stage) Gdx.input.getInputProcessor();
    }

    private void frames(int n) {
        for (int i = 0; i < n; i++) scene.frame();
    }

    /**
     * A finger's tap on a spot of the actor no other actor covers, or a flick from there moved by
     * dx, dy px (up is positive); false if there is none.
     */
    private boolean tap(IconActor actor, int... move) {
        // Probes the centres of a 5×5 grid over the actor: i % 5 gives the column and i / 5 the
        // row. For example, i = 7 probes at 2.5/5 of the width and 1.5/5 of the height. The first
        // probe the stage's hit test maps to this actor is used.
        for (int i = 0; i < 25; i++) {
            Vector2 p = actor.localToStageCoordinates(new Vector2(actor.getWidth() * (i % 5 + 0.5f) / 5,
                    actor.getHeight() * (i / 5 + 0.5f) / 5));
            if (stage().hit(p.x, p.y, true) == actor) {
                // Stage y points up and touch y points down, so y is flipped against the scene
                // height. A positive dy is therefore subtracted from the touch y.
                int x = (int) p.x, y = HeadlessScene.HEIGHT - (int) p.y;
                stage().touchDown(x, y, 0, 0);
                if (move.length > 0) stage().touchDragged(x += move[0], y -= move[1], 0);
                stage().touchUp(x, y, 0, 0);
                return true;
            }
        }
        return false;
    }

    @Test
    public void bubblesFloatInsideTheWallsPopAndLaunch() {
        List<IconActor> actors = open(null);
        assertEquals(20 + 1, actors.size()); // the 20 apps selected on the first run, the picture
        Array<Body> bodies = new Array<>();
        actors.get(0).getBody().getWorld().getBodies(bodies);
        assertEquals(actors.size() + 4, bodies.size); // one body each, four walls
        float halfW = HeadlessScene.WIDTH / 2f / 5, halfH = HeadlessScene.HEIGHT / 2f / 5; // 5 px a metre at 160 dpi
        Vector2 start = actors.get(0).getBody().getPosition().cpy();
        frames(120);
        assertNotEquals(start, actors.get(0).getBody().getPosition());
        for (IconActor a : actors) {
            Vector2 p = a.getBody().getPosition();
            assertTrue(p.toString(), Math.abs(p.x) < halfW && Math.abs(p.y) < halfH);
            // The actor follows its body: metres times 5, shifted to the screen centre, minus half
            // the actor's width.
            assertEquals(p.x * 5 + HeadlessScene.WIDTH / 2f - a.getWidth() / 2, a.getX(), 0.5f);
        }

        // Only app icons installed by startMain qualify; the first one with an uncovered spot is
        // tapped.
        IconActor popped = actors.stream().filter(a -> a.getEntity().getPackageName().startsWith("org.sample.") && tap(a)).findFirst().get();
        assertFalse(popped.isBubble());
        assertEquals("bomb.mp3", scene.music.get(0).path());
        assertTrue(scene.music.get(0).exists());
        assertEquals(2.5f, popped.getBody().getGravityScale(), 0); // it falls instead of floating
        // Six frames of 0.3 s last 1.8 s in all. At 1700 ms the pop still plays, and 100 ms later
        // it has ended.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(1700));
        assertTrue(popped.isCanBomb()); // its six frames of 0.3 s still play
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertFalse(popped.isCanBomb()); // the pop animation is over

        // A second tap launches the app. The package is rebuilt from the actor's name the same way
        // startMain built it.
        assertTrue(tap(popped));
        assertEquals("org.sample." + popped.getName().toLowerCase(),
                shadowOf(main).getNextStartedActivity().getPackage());
        assertTrue(tap(popped, 60, 40)); // a flick throws it by the finger's way, in m/s
        assertTrue(popped.getBody().getLinearVelocity().toString(),
                new Vector2(60, 40).epsilonEquals(popped.getBody().getLinearVelocity(), 0.01f));
    }

    @Test
    public void blowingThrowsTheBodiesUpAndTiltTurnsGravity() throws Exception {
        List<IconActor> actors = open(null);
        for (int i = 0; i < 2; i++) { // the user leaves and comes back, twice
            view.pause();
            view.resume();
        }
        float before = 0, after = 0;
        for (IconActor a : actors) before += a.getBody().getLinearVelocity().y;
        // Every sample is 12000, a loud constant signal. After 700 ms and one frame, the mean
        // upward velocity must rise by more than 3.
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] data, int offset, int size, boolean blocking) {
                Arrays.fill(data, offset, offset + size, (short) 12000);
                return size;
            }
        });
        Thread.sleep(700); // the recorder reports about every 200 ms
        frames(1);
        for (IconActor a : actors) after += a.getBody().getLinearVelocity().y;
        assertTrue((after - before) / actors.size() > 3);

        shadowOf((SensorManager) app().getSystemService(Context.SENSOR_SERVICE)).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder().setSensor(accelerometer).setValues(new float[]{9.8f, 0, 0}).build());
        // An x reading of 9.8 turns world gravity to (-9.8, 0), so the x axis is negated.
        assertTrue(new Vector2(-9.8f, 0).epsilonEquals(actors.get(0).getBody().getWorld().getGravity(), 1e-4f));
    }

    @Test
    public void bubbleSizeCapsTheAppIcons() {
        // With big bubbles, 10 app icons appear plus the picture icon, against 20 in the default
        // case.
        assertEquals(10 + 1, open("bubble_big").size());
    }
}
