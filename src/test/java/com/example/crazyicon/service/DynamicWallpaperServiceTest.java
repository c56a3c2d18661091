/*
 * Drives the live wallpaper as the system would. It sets the service as the wallpaper component,
 * builds the service and calls the engine's onCreate and onSurfaceCreated in the system's order.
 * It then reads the static GdxView the engine holds and renders it on HeadlessScene until an
 * IconActor appears. Finally it taps that actor with clicks disallowed and then allowed.
 */
package com.example.crazyicon.service;

import static org.junit.Assert.*;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.service.wallpaper.WallpaperService;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.example.crazyicon.PlaygroundSupport;
import com.example.crazyicon.core.GdxView;
import com.example.crazyicon.core.IconActor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

import host.HeadlessScene;

/** The live wallpaper: the system binds the service, its engine gets a surface, the scene runs. */
@RunWith(RobolectricTestRunner.class)
public class DynamicWallpaperServiceTest extends PlaygroundSupport {

    @Test
    public void engineCreatesTheSceneAndAllowClickReachesIt() throws Exception {
        startMain();
        // isRuningWallPager is false until the wallpaper component names this service.
        assertFalse(DynamicWallpaperService.isRuningWallPager(app()));
        // the system's live-wallpaper picker sets it
        org.robolectric.Shadows.shadowOf(app()).grantPermissions("android.permission.SET_WALLPAPER_COMPONENT");
        WallpaperManager.getInstance(app()).setWallpaperComponent(new ComponentName(app(), DynamicWallpaperService.class));
        assertTrue(DynamicWallpaperService.isRuningWallPager(app()));

        // onCreateEngine, onCreate and onSurfaceCreated are called in the order the system uses
        // when it binds a live wallpaper.
        DynamicWallpaperService service = Robolectric.buildService(DynamicWallpaperService.class).create().get();
        WallpaperService.Engine engine = service.onCreateEngine();
        engine.onCreate(engine.getSurfaceHolder());
        engine.onSurfaceCreated(engine.getSurfaceHolder());
        // mView is static, hence get(null); it must be set once the surface exists.
        Field f = DynamicWallpaperService.class.getDeclaredField("mView");
        f.setAccessible(true);
        GdxView view = (GdxView) f.get(null);
        assertNotNull(view);

        // the scene the engine shows, run on the headless backend
        HeadlessScene scene = new HeadlessScene(app(), view);
        // HeadlessScene's input keeps the processor the scene registered; the cast assumes that
        // the scene registered a Stage.
        Stage stage = (Stage) Gdx.input.getInputProcessor();
        IconActor[] actor = new IconActor[1];
        // Each poll renders one frame and keeps the last IconActor in the stage, the topmost one,
        // until one exists.
        waitFor(() -> {
            scene.frame();
            for (Actor a : stage.getActors()) if (a instanceof IconActor) actor[0] = (IconActor) a;
            return actor[0] != null;
        });
        // With clicks disallowed the tap leaves the actor a bubble; once allowed, the same tap
        // turns the bubble off.
        DynamicWallpaperService.setAllowClick(false);
        tap(stage, actor[0]);
        assertTrue(actor[0].isBubble());
        DynamicWallpaperService.setAllowClick(true);
        tap(stage, actor[0]);
        assertFalse(actor[0].isBubble());
        // The backend's own pause and dispose do nothing, so the scene is ended here.
        scene.end();
    }

    /**
     * Stage.touchDown takes screen coordinates with y down from the top, so the actor's centre y
     * is flipped against HEIGHT; the centre is (x + width/2, y + height/2).
     */
    private static void tap(Stage stage, IconActor actor) {
        // the last actor added lies on top
        int x = (int) (actor.getX() + actor.getWidth() / 2), y = HeadlessScene.HEIGHT - (int) (actor.getY() + actor.getHeight() / 2);
        stage.touchDown(x, y, 0, 0);
        stage.touchUp(x, y, 0, 0);
    }
}
