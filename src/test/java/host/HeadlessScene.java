package host;

import android.content.Context;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.backends.headless.mock.input.MockInput;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.backends.android.AndroidFiles;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.backends.headless.mock.audio.MockAudio;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.files.FileHandle;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs an ApplicationListener on libGDX's headless backend with a 480x800 screen, the GL20
 * stand-in, the app's assets, an input that keeps its processor and an audio that notes the
 * music asked for. create() runs on the
 * backend's thread; frame() then runs queued runnables and one render on the caller's thread.
 */
public class HeadlessScene extends HeadlessApplication {
    public static final int WIDTH = 480, HEIGHT = 800;
    /** The music files the scene asked for. */
    public final List<FileHandle> music;

    private final ApplicationListener scene;

    public HeadlessScene(Context context, ApplicationListener scene) {
        this(context, scene, new Holder());
    }

    private HeadlessScene(Context context, ApplicationListener scene, Holder holder) {
        super(new ApplicationListener() {
            @Override public void create() {
                Gdx.graphics = new MockGraphics() {
                    @Override public int getWidth() { return WIDTH; }
                    @Override public int getHeight() { return HEIGHT; }
                    @Override public float getDeltaTime() { return 1 / 60f; }
                };
                Gdx.gl = Gdx.gl20 = HostGL20.create();
                Gdx.input = new MockInput() { // keeps the scene's input processor, to be touched
                    InputProcessor processor;
                    @Override public void setInputProcessor(InputProcessor p) { processor = p; }
                    @Override public InputProcessor getInputProcessor() { return processor; }
                };
                Gdx.files = new AndroidFiles(context.getAssets(), context.getFilesDir().getAbsolutePath());
                Gdx.audio = new MockAudio() {
                    @Override public Music newMusic(FileHandle file) {
                        holder.music.add(file);
                        return super.newMusic(file);
                    }
                };
                try {
                    scene.create();
                } catch (Throwable t) {
                    holder.failure = t;
                }
            }
            @Override public void resize(int width, int height) { scene.resize(width, height); }
            @Override public void render() { scene.render(); }
            // the backend pauses and disposes as soon as create() returns (no render loop): the
            // test ends the scene itself, with end()
            @Override public void pause() { }
            @Override public void resume() { }
            @Override public void dispose() { }
        }, config());
        music = holder.music;
        this.scene = scene;
        try {
            mainLoopThread.join(20000);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        if (holder.failure != null) throw new AssertionError("create() failed", holder.failure);
    }

    private static HeadlessApplicationConfiguration config() {
        HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
        config.renderInterval = -1; // create() only: the test drives the frames
        return config;
    }

    @Override
    public Graphics getGraphics() {
        return Gdx.graphics;
    }

    /** Runs what was posted to the render thread, then one render. */
    public void frame() {
        executeRunnables();
        listener.render();
    }

    /** Ends the scene as the backend does on exit. */
    public void end() {
        scene.pause();
        scene.dispose();
    }

    private static class Holder {
        final List<FileHandle> music = new ArrayList<>();
        Throwable failure;
    }
}
