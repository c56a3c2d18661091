package start;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

/**
 * The README's start command: starts an activity under Robolectric (the app's host here) as the
 * launcher does, optionally clicks views by id name (following into a screen of the app that a
 * click starts), saves a PNG of its window (and of a dialog
 * on top, if any) and prints the visible texts. Not part of the test run (surefire excludes it).
 * -Dstart.activity=class (default: the manifest's launcher), -Dstart.click=id1,id2 (id names,
 * or the text of a button without an id),
 * -Dstart.wait=ms (clock time to let pass), -Dstart.grant=true (the user allows the app's
 * permissions), -Dstart.out=file.png. The screenshot needs Robolectric's native graphics, which
 * it ships for x86_64 Linux only: on Arm, texts() prints the texts without one.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void start() throws Exception {
        run(true);
    }

    @Test
    public void texts() throws Exception {
        run(false);
    }

    private void run(boolean screenshot) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        if (Boolean.getBoolean("start.grant")) {
            String[] permissions = context.getPackageManager().getPackageInfo(context.getPackageName(),
                    PackageManager.GET_PERMISSIONS).requestedPermissions;
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
        }
        String name = System.getProperty("start.activity", "");
        Intent intent = name.isEmpty()
                ? context.getPackageManager().getLaunchIntentForPackage(context.getPackageName())
                : new Intent().setClassName(context, name);
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        idle(Long.getLong("start.wait", 0));
        for (String id : System.getProperty("start.click", "").split(",")) {
            if (id.isEmpty()) continue;
            View root = top(activity);
            int resId = context.getResources().getIdentifier(id, "id", context.getPackageName());
            View view = resId != 0 ? root.findViewById(resId) : withText(root, id);
            System.out.println("click " + id + (view == null ? ": not shown" : ""));
            if (view != null) view.performClick();
            idle(Long.getLong("start.wait", 0));
            Intent started = shadowOf(activity).getNextStartedActivity();
            if (started != null) System.out.println("started " + started);
            if (started != null && started.getComponent() != null
                    && context.getPackageName().equals(started.getComponent().getPackageName())) {
                // the user is now on the started screen: later clicks and the screenshot are there
                activity = Robolectric.buildActivity(Class.forName(started.getComponent().getClassName())
                        .asSubclass(Activity.class), started).setup().get();
                idle(Long.getLong("start.wait", 0));
            }
        }
        String out = System.getProperty("start.out", "target/screenshot.png");
        save(activity.getWindow().getDecorView(), screenshot ? out : null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (shown(dialog, activity)) {
            save(dialog.getWindow().getDecorView(), screenshot ? out.replace(".png", "-dialog.png") : null);
        }
        Intent started = shadowOf(activity).peekNextStartedActivity();
        System.out.println("activity " + activity.getClass().getName() + (activity.isFinishing() ? " (finishing)" : ""));
        if (started != null) System.out.println("started " + started);
    }

    private static View top(Activity activity) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return shown(dialog, activity) ? dialog.getWindow().getDecorView() : activity.getWindow().getDecorView();
    }

    private static boolean shown(Dialog dialog, Activity activity) {
        return dialog != null && dialog.isShowing() && (dialog.getOwnerActivity() == null || dialog.getOwnerActivity() == activity);
    }

    /** A shown view whose text is the given one, for buttons without an id. */
    private static View withText(View view, String text) {
        if (!view.isShown()) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void idle(long millis) throws InterruptedException {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
        for (int i = 0; i < 10; i++) { // background work (image loads) posts back to the main thread
            Thread.sleep(50);
            shadowOf(getMainLooper()).idle();
        }
    }

    private static void save(View root, String file) throws Exception {
        int width = root.getWidth() > 0 ? root.getWidth() : 720, height = root.getHeight() > 0 ? root.getHeight() : 1280;
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        if (file == null) {
            texts(root);
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream stream = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("screenshot " + file);
        texts(root);
    }

    private static void texts(View view) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("text: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i));
        }
    }
}
