/*
 * Exercises the main screen: the agreement dialog that gates setup, the drawer, the
 * permission-explaining dialogs in front of each feature button, the share and store links, and
 * the back sequence. start builds a fresh activity and idles the looper, and startAccepted also
 * taps agree, after which the application's assets manager exists. frames pairs time steps with
 * real draws of the decor view so drawer slides finish. startedClass reduces the next started
 * intent to its class name, or to its action when the intent names no component.
 */
package com.example.crazyicon;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.yyes.MyBackDialog;
import com.yyes.MyXieyiDialog;
import com.yyes.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends StartSupport {

    private MainActivity start() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return a;
    }

    private MainActivity startAccepted() {
        MainActivity a = start();
        tap(R.id.yyes_btn_agree);
        return a;
    }

    /** The drawer slides while frames are drawn. */
    private static void frames(Activity a) {
        View decor = a.getWindow().getDecorView();
        // The bitmap is the size of the decor view; each of the 20 steps advances 50 ms and draws
        // once, one second in all.
        Canvas canvas = new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 20; i++) {
            idle(50);
            decor.draw(canvas);
        }
    }

    private static String startedClass(Activity a) {
        Intent next = shadowOf(a).getNextStartedActivity();
        // Implicit intents such as the live-wallpaper change have no component, so their action
        // stands in for the class name; null means nothing was started.
        return next == null ? null : next.getComponent() == null ? next.getAction() : next.getComponent().getClassName();
    }

    @Test
    public void agreementShownUntilTheUserAcceptsIt() {
        MainActivity a = start();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof MyXieyiDialog && dialog.isShowing());
        assertNull(CrazyIconApplication.mAssetsManager);
        // Back neither dismisses the agreement nor stores anything.
        dialog.onBackPressed();
        idle();
        assertTrue(dialog.isShowing());
        assertFalse(SPUtils.getXieyi(a));

        tap(R.id.yyes_btn_agree);
        assertFalse(dialog.isShowing());
        assertTrue(SPUtils.getXieyi(a));
        // Agreeing stores the flag and creates the assets manager, which stays null while the
        // agreement is pending.
        assertNotNull(CrazyIconApplication.mAssetsManager);
        assertTrue(SevenUtils.isInit2);

        // accepted once: the next start shows no agreement
        start();
        // The latest dialog is still the first one, so the second start opened no new agreement.
        assertSame(dialog, ShadowDialog.getLatestDialog());
    }

    @Test
    public void disagreeClosesTheScreenAndStoresNothing() {
        MainActivity a = start();
        // Disagreeing finishes the screen without storing the flag or creating the assets manager.
        tap(R.id.yyes_btn_disagree);
        assertTrue(a.isFinishing());
        assertFalse(SPUtils.getXieyi(a));
        assertNull(CrazyIconApplication.mAssetsManager);
    }

    @Test
    public void drawerAboutShowsTheAgreementAgain() {
        MainActivity a = startAccepted();
        Object assets = CrazyIconApplication.mAssetsManager;
        NavigationView nav = a.findViewById(R.id.nav_view);
        // The back icon opens the drawer, and frames lets its slide complete before isDrawerOpen
        // is checked.
        a.findViewById(R.id.iv_icon_back).performClick();
        frames(a);
        assertTrue(((DrawerLayout) a.findViewById(R.id.drawer_layout)).isDrawerOpen(Gravity.START));
        a.onNavigationItemSelected(nav.getMenu().findItem(R.id.nav_about));
        idle();
        assertTrue(ShadowDialog.getLatestDialog() instanceof MyXieyiDialog);
        // Choosing About clears the stored agreement and shows the dialog again.
        assertFalse(SPUtils.getXieyi(a));
        tap(R.id.yyes_btn_agree);
        assertTrue(SPUtils.getXieyi(a));
        // Agreeing a second time keeps the same assets manager instance instead of replacing it.
        assertSame(assets, CrazyIconApplication.mAssetsManager);
    }

    @Test
    public void eachButtonExplainsItsPermissionsThenOpensItsScreen() {
        // a live-wallpaper picker for the dynamic button
        ComponentName picker = new ComponentName("org.sample.wallpaper", "org.sample.wallpaper.Picker");
        // Registering an activity for the live-wallpaper action lets the dynamic button's implicit
        // intent resolve.
        shadowOf(app().getPackageManager()).addActivityIfNotPresent(picker);
        IntentFilter filter = new IntentFilter("android.service.wallpaper.CHANGE_LIVE_WALLPAPER");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app().getPackageManager()).addIntentFilterForActivity(picker, filter);
        // The columns are: the button's view id, the start of the explaining dialog's title, the
        // expected started class or intent action, and how many permissions the OK button
        // requests.
        Object[][] buttons = {
                {R.id.iv_setting, "设置需要", SettingActivity.class.getName(), 2},
                {R.id.iv_select_app_icon, "应用图标需要", SelectAppIconActivity.class.getName(), 1},
                {R.id.iv_picture_icon, "图片图标功能", SelectPictureIconActivity.class.getName(), 2},
                {R.id.btn_select_icon, "开始需要", GdxActivity.class.getName(), 2},
                {R.id.iv_start_camera_activity, "透明壁纸需要", GdxCameraActivity.class.getName(), 3},
                {R.id.btn_start_dynamic, "动态图标需要", "android.service.wallpaper.CHANGE_LIVE_WALLPAPER", 3},
        };
        MainActivity a = startAccepted();
        for (Object[] b : buttons) {
            a = start(); // a fresh screen: taps within a second of each other are dropped
            a.findViewById((Integer) b[0]).performClick();
            idle();
            MyBackDialog dialog = (MyBackDialog) ShadowDialog.getLatestDialog();
            assertTrue(dialog.mTvTitle.getText().toString(), dialog.mTvTitle.getText().toString().startsWith((String) b[1]));
            assertEquals("申请权限", dialog.mTvOK.getText().toString());
            // Nothing starts until the permissions are granted.
            assertNull(shadowOf(a).getNextStartedActivity());
            dialog.mTvOK.performClick();
            idle();
            assertFalse(dialog.isShowing());
            ShadowActivity.PermissionsRequest request = shadowOf(a).getLastRequestedPermission();
            assertEquals(1, request.requestCode);
            assertEquals(b[3], request.requestedPermissions.length);
            shadowOf(a).clearNextStartedActivities();
            // One granted result is enough for the button's screen to open, whatever the requested
            // count.
            a.onRequestPermissionsResult(1, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
            assertEquals(b[2], startedClass(a));
        }
        // the picker's answer: the wallpaper service is not running
        shadowOf(a).receiveResult(new Intent("android.service.wallpaper.CHANGE_LIVE_WALLPAPER"), Activity.RESULT_CANCELED, null);
        assertEquals("取消设置", ShadowToast.getTextOfLatestToast());

        // refused: a hint, no screen; once granted: the screen at once
        a.onRequestPermissionsResult(1, new String[]{"x"}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("请到系统设置开启读写权限", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());
        // storage granted but the microphone refused: no screen either
        a.onRequestPermissionsResult(1, new String[]{ALL[0], ALL[3]}, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        assertNull(shadowOf(a).getNextStartedActivity());
        // With every permission already held, a fresh screen opens Settings on the first tap, with
        // no explaining dialog.
        shadowOf(app()).grantPermissions(ALL);
        a = start();
        a.findViewById(R.id.iv_setting).performClick();
        assertEquals(SettingActivity.class.getName(), startedClass(a));
        // a second tap within a second is dropped
        a.findViewById(R.id.iv_select_app_icon).performClick();
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void gameRecommendTipDrawerAndBack() {
        MainActivity a = startAccepted();
        View tip = a.findViewById(R.id.fl_tip_main);
        assertEquals(View.VISIBLE, tip.getVisibility());
        // Tapping the tip hides it for good, and the final start confirms it stays hidden.
        tip.performClick();
        assertEquals(View.GONE, tip.getVisibility());

        // The game button and the recommend icon launch other apps' activities by explicit class
        // name.
        a.findViewById(R.id.btn_aobing).performClick();
        assertEquals("com.sybelia.simplegamelibrary.NavigationActivity", startedClass(a));
        a.findViewById(R.id.iv_icon_recommend).performClick();
        assertEquals("banner.ledscroller.textmessage.google.MainActivity", startedClass(a));

        NavigationView nav = a.findViewById(R.id.nav_view);
        a.onNavigationItemSelected(nav.getMenu().findItem(R.id.nav_share));
        Intent share = shadowOf(a).getNextStartedActivity();
        // Share wraps a plain-text ACTION_SEND in a chooser.
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        Intent send = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        // Like and feedback both open this app's store details page.
        for (int item : new int[]{R.id.nav_like, R.id.nav_feed}) {
            a.onNavigationItemSelected(nav.getMenu().findItem(item));
            Intent market = shadowOf(a).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, market.getAction());
            assertEquals("market://details?id=com.example.crazyicon", market.getDataString());
        }

        // back: an open drawer closes first, then the back dialog; its OK leaves
        DrawerLayout drawer = a.findViewById(R.id.drawer_layout);
        drawer.openDrawer(Gravity.START);
        frames(a);
        assertTrue(drawer.isDrawerOpen(Gravity.START));
        // With the drawer open, back only closes it and the screen stays.
        a.onBackPressed();
        frames(a);
        assertFalse(drawer.isDrawerOpen(Gravity.START));
        assertFalse(a.isFinishing());
        a.onBackPressed();
        idle();
        MyBackDialog back = (MyBackDialog) ShadowDialog.getLatestDialog();
        // Cancel dismisses the back dialog and keeps the screen; a third back shows it again, and
        // its OK finishes the screen.
        back.mTvCancel.performClick();
        assertFalse(back.isShowing());
        assertFalse(a.isFinishing());
        a.onBackPressed();
        idle();
        ((MyBackDialog) ShadowDialog.getLatestDialog()).mTvOK.performClick();
        assertTrue(a.isFinishing());

        // the tip shows on the first start only
        MainActivity again = start();
        assertEquals(View.GONE, again.findViewById(R.id.fl_tip_main).getVisibility());
    }
}
