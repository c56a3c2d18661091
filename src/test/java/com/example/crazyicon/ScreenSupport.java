package com.example.crazyicon;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

/** What the screen tests add: the agreement accepted, waiting for the asset threads, the picker's answer. */
public abstract class ScreenSupport extends StartSupport {

    /** The user accepts the agreement on the main screen, as every screen is reached from there. */
    protected void acceptAgreement() {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(R.id.yyes_btn_agree);
        main.finish();
    }

    /** Lets the main looper and the asset threads run until the condition holds. */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            // idles at least once: ButterKnife takes clicks again only after its post has run
            idle(50);
            if (condition.getAsBoolean()) return;
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Answers the image pick the activity started with a PNG file of the given colour. */
    protected static File pick(Activity activity, int color) throws Exception {
        ShadowActivity shadow = shadowOf(activity);
        Intent pick = shadow.getNextStartedActivityForResult().intent;
        assertTrue(Intent.ACTION_GET_CONTENT.equals(pick.getAction()) && "image/*".equals(pick.getType()));
        File png = new File(activity.getFilesDir(), "picked" + color + ".png");
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        idle(0);
        return png;
    }
}
