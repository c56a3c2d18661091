/*
 * Runs a full-screen scrolling-text banner: the text in editText is drawn by TextSurfaceView, and
 * button handlers change its size, speed, direction, text color, background, font and flash. Each
 * handler stores the choice in a current* field, pushes it to the view, and then calls
 * updateLastHistory. That call writes the settings back into the history entry picked from the
 * list, if one is tied to the screen. Saved entries live in baseApp.historys and are persisted by
 * storeHistory and readHistory, with one SharedPreferences file per entry plus a count file. The
 * settings, history and hot panels and the input box are toggled with 0/1 flags and viewStatus,
 * and a tap on the main view switches between normal and lights-off modes.
 */
package banner.ledscroller.textmessage.google;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import banner.ledscroller.textmessage.google2.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

public class MainActivity extends Activity {
    //三个尺寸
    private int currentSize = 2;
    //三个速度
    private int currentSpeed = 10;
    //字体颜色
    private int currentColor;
    //背景颜色
    private int currentBGColor;
    //LED
    private int currentLed = 0;
    //方向
    private int currentDirection = 1;
    //Flash模式
    private int currentFlash = 0;
    //字体
    private int currentFont;

    /**
     * Only 0, 2 and 3 are ever assigned: showInputBox sets 0 when it actually reopens the box, the
     * three panel openers set 2, and clickMainView sets 3.
     */
    private int viewStatus = 0;// 0:inputOn 2:panelOn 3:lightsOff

    private boolean isHistory = false;// 是否正在加载History

    private TextView size_1, size_2, size_3, speed_1, speed_2, speed_3, direction_1, direction_2, direction_3;
    private ImageButton font_1, font_2, font_3, font_4, font_5, font_6, font_7, font_8, font_9, font_10;
    private LinearLayout setLayout, historyLayout, iconsLayout, inputLayout, hotLayout;
    private TextSurfaceView textSurfaceView;
    private RelativeLayout bannerADLayout;

    /**
     * Height of the default display in pixels, read once in onCreate; setFontSize derives all
     * three text sizes from it.
     */
    private float viewHeight;
    private View ledView;

    private EditText editText;
    private Switch switch_flash;
    private TextView textView;

    // 0开启 1关闭
    private int inputStatus = 0;
    /**
     * Each panel flag starts at 1, so the history, settings and hot panels all begin closed while
     * the input box (inputStatus 0) begins open.
     */
    private int historyStatus = 1;
    private int setStatus = 1;
    /**
     * Read only in showSetLayout, where both full-screen branches require it to equal 2.
     */
    private int fullADStatus = 0;
    /**
     * Counts showSetLayout calls made while the settings panel was closed; it rises after each
     * such call whichever branch ran.
     */
    private int fullADNum = 0;
    private int hotStatus = 1;
    private ArrayList<String> historyText;
    private ListView list_view;
    /**
     * Built in onCreate over baseApp.historys; saveUserHistory calls notifyDataSetChanged after
     * adding to that list.
     */
    private historyAdapter adapter;
    private TextView tv_hot_1, tv_hot_2, tv_hot_3, tv_hot_4, tv_hot_5, tv_hot_6, tv_hot_7, tv_hot_8, tv_hot_9,
            tv_hot_10, tv_hot_11, tv_hot_12;

    private float windowHeight;
    /**
     * Time of the last record made by initBannerAD, used for its 30-second spacing.
     */
    private long bannerAdTime = 0;
    /**
     * Time of the last Back press that showed the "press again" toast; onKeyDown compares against
     * it with a 2000 ms window.
     */
    private long exitTime = 0;

    /**
     * 恢复后UI刷新
     */
    private void backUI() {
        // Re-sends the trimmed input text, or the placeholder when empty, and re-enables drawing;
        // onStart calls this each time the activity becomes visible.
        setTextString(editText.getText().toString().trim());
        textSurfaceView.setDrawFlag(true);
    }

    /**
     * 隐藏Banner广告
     */
    private void hideBannerAD() {
        // GONE removes the banner from layout as well as hiding it; showBannerAD brings it back
        // only when a network is connected.
        bannerADLayout.setVisibility(View.GONE);
    }

    /**
     * 隐藏底部导航栏
     */
    private void hideBottomUIMenu() {
        //隐藏虚拟按键，并且全屏
        if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) { // lower api
            // API 12 to 18 can only hide the navigation bar, and the immersive flags below need
            // API 19; on API 11 and lower neither branch runs.
            View v = this.getWindow().getDecorView();
            v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        } else if (Build.VERSION.SDK_INT >= 19) {
            //for new api versions.
            View decorView = getWindow().getDecorView();
            // IMMERSIVE_STICKY lets a swipe reveal the bars briefly and then hides them again;
            // clickMainView re-applies these flags on every tap.
            int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            decorView.setSystemUiVisibility(uiOptions);
        }
    }

    /**
     * 隐藏键盘
     *
     * @param v
     * @return void
     */
    private void hideSoftInput(View v) {
        // The manager comes from the view's own context and the request uses that view's window
        // token, so any view attached to this window can be passed.
        InputMethodManager imm = (InputMethodManager) v
                .getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // isActive() is false when no view is using the input method, and then there is nothing to
        // hide.
        if (imm != null && imm.isActive()) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    /**
     * 初始化BannerAD
     */
    private void initBannerAD() {
        // Records the time only when a network is connected and more than 30000 ms have passed
        // since the last record; e.g. a call 10 s after the previous one leaves bannerAdTime
        // unchanged.
        if (isNetworkConnected(getBaseContext())) {
            if (System.currentTimeMillis() - bannerAdTime > 30000) {
                bannerAdTime = System.currentTimeMillis();

            }
        }
    }

    /**
     * 初始化SurfaceView
     */
    private void initSurfaceView() {
        // Pushes the starting state to the view: the text, the colors set in onCreate, direction
        // 1, size step 2 and speed 10 from the field defaults.
        setTextString(editText.getText().toString().trim());

        textSurfaceView.setBgColor(currentBGColor);
        textSurfaceView.setFontColor(currentColor);
        currentColor = getResources().getColor(R.color.colorRed);
        textSurfaceView.setOrientation(currentDirection);

        // With the default step 2 this gives two thirds of viewHeight, e.g. 720 px on a display
        // 1080 px tall.
        textSurfaceView.setFontSize(setFontSize(currentSize));
        textSurfaceView.setSpeed(currentSpeed);
        textSurfaceView.setLoop(true);

        // Fills baseApp.historys here, before onCreate builds the list adapter over it.
        readHistory();
        // The banner becomes visible only when a network is connected; otherwise it keeps its
        // current visibility.
        showBannerAD();
    }

    /**
     * Returns true as soon as any network reports CONNECTED, and false when none does or there are
     * no networks. API 21 and later walk getAllNetworks and skip a null NetworkInfo; older
     * versions use the deprecated getAllNetworkInfo.
     */
    private boolean isNetworkConnected(Context context) {
        ConnectivityManager mConnectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // 版本判断
        if (Build.VERSION.SDK_INT < 21) {
            // noinspection deprecation
            NetworkInfo[] allNetworkInfo = mConnectivityManager
                    .getAllNetworkInfo();
            for (int i = 0; i < allNetworkInfo.length; i++) {
                if (allNetworkInfo[i].getState() == NetworkInfo.State.CONNECTED) {
                    return true;
                }
            }
        } else {
            Network[] networks = mConnectivityManager.getAllNetworks();
            for (int i = 0; i < networks.length; i++) {
                NetworkInfo info = mConnectivityManager.getNetworkInfo(networks[i]);
                if (info != null && info.getState() == NetworkInfo.State.CONNECTED) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 读取历史记录
     */
    private void readHistory() {
        // Counterpart of storeHistory. It empties the list, reads the count, then one file per
        // entry. Missing keys come back as "" or 0.
        baseApp.historys.clear();
        // The entry count lives in its own preferences file named "num"; mode 0 is MODE_PRIVATE.
        SharedPreferences sp = getSharedPreferences("num", 0);
        // On a first run this is 0, so the loop does nothing and the list stays empty.
        baseApp.historySize = sp.getInt("num", 0);

        for (int i = 0; i < baseApp.historySize; i++) {
            SharedPreferences sharedData = getSharedPreferences("history" + i, 0);
            HistoryObj o = new HistoryObj();
            o.Message = sharedData.getString("message", "");
            o.Speed = sharedData.getInt("speed", 0);
            o.Color = sharedData.getInt("color", 0);
            o.Size = sharedData.getInt("size", 0);
            o.BGColor = sharedData.getInt("bgcolor", 0);
            o.Led = sharedData.getInt("led", 0);
            o.Direction = sharedData.getInt("direction", 0);
            o.Flash = sharedData.getInt("flash", 0);
            o.Font = sharedData.getInt("font", 0);
            baseApp.historys.add(o);
        }
    }

    /**
     * 重置滚动选项
     *
     * @param pos
     * @return void
     */
    private void resetScroll(int pos) {
        // Applies a saved entry to both the view and the option buttons; in each button group the
        // chosen one gets alpha 1 and the others 0.2.
        isHistory = true;
        setTextString(baseApp.historys.get(pos).Message);
        editText.setText(baseApp.historys.get(pos).Message);

        // A Size outside 1 to 3 matches no case and leaves currentSize and the size buttons as
        // they were, yet setFontSize below still uses currentSize.
        switch (baseApp.historys.get(pos).Size) {
            case 1:
                size_1.setAlpha((float) 1);
                size_2.setAlpha((float) 0.2);
                size_3.setAlpha((float) 0.2);
                currentSize = 1;
                break;
            case 2:
                size_1.setAlpha((float) 0.2);
                size_2.setAlpha((float) 1);
                size_3.setAlpha((float) 0.2);
                currentSize = 2;
                break;
            case 3:
                size_1.setAlpha((float) 0.2);
                size_2.setAlpha((float) 0.2);
                size_3.setAlpha((float) 1);
                currentSize = 3;
                break;
        }

        textSurfaceView.setFontSize(setFontSize(currentSize));

        // Colors are stored as resolved color ints, so they go straight to the view without a
        // resource lookup.
        currentColor = baseApp.historys.get(pos).Color;
        textSurfaceView.setFontColor(currentColor);

        currentBGColor = baseApp.historys.get(pos).BGColor;
        textSurfaceView.setBgColor(currentBGColor);

        // The overlay follows Led: 0 hides it, any other value shows it, and currentLed keeps the
        // stored number.
        currentLed = baseApp.historys.get(pos).Led;
        if (currentLed == 0) {
            ledView.setVisibility(View.GONE);
        } else {
            ledView.setVisibility(View.VISIBLE);
        }

        currentFlash = baseApp.historys.get(pos).Flash;
        if (currentFlash == 0) {
            // setChecked here is not a press, so the switch listener skips updateLastHistory for
            // this change.
            textSurfaceView.setFlash(false);
            switch_flash.setChecked(false);
        } else {
            textSurfaceView.setFlash(true);
            switch_flash.setChecked(true);
        }
        // Speed buttons are matched by value: 5 lights speed_1, 10 lights speed_2 and 20 lights
        // speed_3. Any other stored value changes no alpha but is still applied below.
        switch (baseApp.historys.get(pos).Speed) {
            case 20:
                speed_1.setAlpha((float) 0.2);
                speed_2.setAlpha((float) 0.2);
                speed_3.setAlpha((float) 1);
                break;
            case 10:
                speed_1.setAlpha((float) 0.2);
                speed_2.setAlpha((float) 1);
                speed_3.setAlpha((float) 0.2);
                break;
            case 5:
                speed_1.setAlpha((float) 1);
                speed_2.setAlpha((float) 0.2);
                speed_3.setAlpha((float) 0.2);
                break;
        }
        currentSpeed = baseApp.historys.get(pos).Speed;
        textSurfaceView.setSpeed(currentSpeed);

        // Direction is applied after the speed, so for a stopped entry (-1) setSpeed(0) overrides
        // the speed just sent; e.g. an entry with Speed 10 and Direction -1 leaves currentSpeed at
        // 10 but the view at 0.
        switch (baseApp.historys.get(pos).Direction) {
            case 1:
                direction_1.setAlpha((float) 1);
                direction_2.setAlpha((float) 0.2);
                direction_3.setAlpha((float) 0.2);
                currentDirection = 1;
                textSurfaceView.setOrientation(currentDirection);
                break;
            case 0:
                direction_1.setAlpha((float) 0.2);
                direction_2.setAlpha((float) 0.2);
                direction_3.setAlpha((float) 1);
                currentDirection = 0;
                textSurfaceView.setOrientation(currentDirection);
                break;
            case -1:
                direction_1.setAlpha((float) 0.2);
                direction_2.setAlpha((float) 1);
                direction_3.setAlpha((float) 0.2);
                currentDirection = -1;
                textSurfaceView.setOrientation(currentDirection);
                textSurfaceView.setSpeed(0);
                break;
        }

        // Font index N lights button font_(N+1); an index outside 0 to 9 falls back to 0 and
        // lights font_1.
        switch (baseApp.historys.get(pos).Font) {
            case 0:
                currentFont = 0;
                font_1.setAlpha((float) 1);
                font_2.setAlpha((float) 0.2);
                font_3.setAlpha((float) 0.2);
                font_4.setAlpha((float) 0.2);
                font_5.setAlpha((float) 0.2);
                font_6.setAlpha((float) 0.2);
                font_7.setAlpha((float) 0.2);
                font_8.setAlpha((float) 0.2);
                font_9.setAlpha((float) 0.2);
                font_10.setAlpha((float) 0.2);
                break;
            case 1:
                currentFont = 1;
                font_1.setAlpha((float) 0.2);
                font_2.setAlpha((float) 1);
                font_3.setAlpha((float) 0.2);
                font_4.setAlpha((float) 0.2);
                font_5.setAlpha((float) 0.2);
                font_6.setAlpha((float) 0.2);
                font_7.setAlpha((float) 0.2);
                font_8.setAlpha((float) 0.2);
                font_9.setAlpha((float) 0.2);
                font_10.setAlpha((float) 0.2);
                break;
            case 2:
                currentFont = 2;
                font_1.setAlpha((float) 0.2);
                font_2.setAlpha((float) 0.2);
                font_3.setAlpha((float) 1);
                font_4.setAlpha((float) 0.2);
                font_5.setAlpha((float) 0.2);
                font_6.setAlpha((float) 0.2);
                font_7.setAlpha((float) 0.2);
                font_8.setAlpha((float) 0.2);
                font_9.setAlpha((float) 0.2);
                font_10.setAlpha((float) 0.2);
                break;
            case 3:
                currentFont = 3;
                font_1.setAlpha((float) 0.2);
                font_2.setAlpha((float) 0.2);
                font_3.setAlpha((float) 0.2);
                font_4.setAlpha((float) 1);
                font_5.setAlpha((float) 0.2);
                font_6.setAlpha((float) 0.2);
                font_7.setAlpha((float) 0.2);
                font_8.setAlpha((float) 0.2);
                font_9.setAlpha((float) 0.2);
                font_10.setAlpha((float) 0.2);
                break;
            case 4:
                currentFont = 4;
                font_1.setAlpha((float) 0.2);
                font_2.setAlpha((float) 0.2);
                font_3.setAlpha((float) 0.2);
                font_4.setAlpha((float) 0.2);
                font_5.setAlpha((float) 1);
                font_6.setAlpha((float) 0.2);
                font_7.setAlpha((float) 0.2);
                font_8.setAlpha((float) 0.2);
                font_9.setAlpha((float) 0.2);
                font_10.setAlpha((float) 0.2);
                break;
            case 5:
                currentFont = 5;
                font_1.setAlpha((float) 0.2);
                font_2.setAlpha((float) 0.2);
                font_3.setAlpha((float) 0.2);
                font_4.setAlpha((float) 0.2);
                font_5.setAlpha((float) 0.2);
                font_6.setAlpha((float) 1);
                font_7.setAlpha((float) 0.2);
                font_8.setAlpha((float) 0.2);
                font_9.setAlpha((float) 0.2);
                font_10.setAlpha((float) 0.2);
                break;
            case 6:
                currentFont = 6;
                font_1.setAlpha((float) 0.2);
                font_2.setAlpha((float) 0.2);
                font_3.setAlpha((float) 0.2);
                font_4.setAlpha((float) 0.2);
                font_5.setAlpha((float) 0.2);
                font_6.setAlpha((float) 0.2);
                font_7.setAlpha((float) 1);
                font_8.setAlpha((float) 0.2);
                font_9.setAlpha((float) 0.2);
                font_10.setAlpha((float) 0.2);
                break;
            case 7:
                currentFont = 7;
                font_1.setAlpha((float) 0.2);
                font_2.setAlpha((float) 0.2);
                font_3.setAlpha((float) 0.2);
                font_4.setAlpha((float) 0.2);
                font_5.setAlpha((float) 0.2);
                font_6.setAlpha((float) 0.2);
                font_7.setAlpha((float) 0.2);
                font_8.setAlpha((float) 1);
                font_9.setAlpha((float) 0.2);
                font_10.setAlpha((float) 0.2);
                break;
            case 8:
                currentFont = 8;
                font_1.setAlpha((float) 0.2);
                font_2.setAlpha((float) 0.2);
                font_3.setAlpha((float) 0.2);
                font_4.setAlpha((float) 0.2);
                font_5.setAlpha((float) 0.2);
                font_6.setAlpha((float) 0.2);
                font_7.setAlpha((float) 0.2);
                font_8.setAlpha((float) 0.2);
                font_9.setAlpha((float) 1);
                font_10.setAlpha((float) 0.2);
                break;
            case 9:
                currentFont = 9;
                font_1.setAlpha((float) 0.2);
                font_2.setAlpha((float) 0.2);
                font_3.setAlpha((float) 0.2);
                font_4.setAlpha((float) 0.2);
                font_5.setAlpha((float) 0.2);
                font_6.setAlpha((float) 0.2);
                font_7.setAlpha((float) 0.2);
                font_8.setAlpha((float) 0.2);
                font_9.setAlpha((float) 0.2);
                font_10.setAlpha((float) 1);
                break;
            default:
                currentFont = 0;
                font_1.setAlpha((float) 1);
                font_2.setAlpha((float) 0.2);
                font_3.setAlpha((float) 0.2);
                font_4.setAlpha((float) 0.2);
                font_5.setAlpha((float) 0.2);
                font_6.setAlpha((float) 0.2);
                font_7.setAlpha((float) 0.2);
                font_8.setAlpha((float) 0.2);
                font_9.setAlpha((float) 0.2);
                font_10.setAlpha((float) 0.2);
                break;
        }
        textSurfaceView.setFont(currentFont);
        // Ties the screen to this entry, so later setting changes made by the handlers are written
        // back into it by updateLastHistory.
        baseApp.currentHistory = pos;
    }

    /**
     * 设置文字尺寸
     *
     * @param size
     * @return float
     */
    private float setFontSize(int size) {
        // Returns a share of viewHeight: step 1 gives one half, 2 gives two thirds and 3 gives
        // five sixths. With viewHeight 1200 that is 600, 800 and 1000; any other step returns 0.
        float fontSize = 0;
        switch (size) {
            case 1:
                fontSize = viewHeight / 2;
                break;
            case 2:
                fontSize = viewHeight * 2 / 3;
                break;
            case 3:
                fontSize = viewHeight * 5 / 6;
                break;
        }
        return fontSize;
    }

    /**
     * 设置SurfaceView文字
     *
     * @param text
     * @return void
     */
    private void setTextString(String text) {
        // An empty string is replaced by the pleaseInput resource text, so the view always gets
        // one line to draw; callers that trim first show the placeholder for input made only of
        // spaces.
        if (text.equals("")) {
            ArrayList<String> list = new ArrayList<>();
            list.add(getResources().getString(R.string.pleaseInput));

            // The view receives a new one-element list on each call.
            textSurfaceView.setData(list);
        } else {
            ArrayList<String> list = new ArrayList<>();
            list.add(text);

            textSurfaceView.setData(list);
        }
    }

    /**
     * 显示Banner广告
     */
    private void showBannerAD() {
        if (isNetworkConnected(getBaseContext())) {
            bannerADLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 存储历史记录
     */
    void storeHistory() {
        // Writes the count first, then entry i to file "history"+i with the same keys readHistory
        // reads. apply() queues each write and returns before it reaches disk.
        SharedPreferences.Editor sp = getSharedPreferences("num", 0).edit();
        sp.putInt("num", baseApp.historys.size());
        sp.apply();
        for (int i = 0; i < baseApp.historys.size(); i++) {
            HistoryObj o = baseApp.historys.get(i);
            // Every entry is rewritten on each call, not only the one that changed.
            SharedPreferences.Editor sharedData = getSharedPreferences("history" + i, 0).edit();
            sharedData.putString("message", o.Message);
            sharedData.putInt("speed", o.Speed);
            sharedData.putInt("color", o.Color);
            sharedData.putInt("size", o.Size);
            sharedData.putInt("bgcolor", o.BGColor);
            sharedData.putInt("led", o.Led);
            sharedData.putInt("direction", o.Direction);
            sharedData.putInt("flash", o.Flash);
            sharedData.putInt("font", o.Font);
            sharedData.apply();
        }
    }

    /**
     * 更新最后一条历史记录
     */
    private void updateLastHistory() {
        // Copies the current settings into the entry picked from the history list. currentHistory
        // is -1 when no entry is tied to the screen, and then nothing is written. The message text
        // is left as it was. The list is then written back through storeHistory.
        if (baseApp.historys.size() > 0 && baseApp.currentHistory != -1) {
            // The entry object is changed in place, and set stores that same object back at its
            // index.
            HistoryObj o = baseApp.historys.get(baseApp.currentHistory);
            o.Color = this.currentColor;
            o.Size = this.currentSize;
            o.Speed = this.currentSpeed;
            o.BGColor = this.currentBGColor;
            o.Led = this.currentLed;
            o.Direction = this.currentDirection;
            o.Flash = this.currentFlash;
            o.Font = this.currentFont;
            baseApp.historys.set(baseApp.currentHistory, o);
            storeHistory();
        }
    }

    /**
     * 清空输入框
     */
    public void cleanInput(View v) {
        // Only the box is cleared; the view keeps showing the old text until a focus loss, editor
        // action or onStart re-sends it through setTextString.
        editText.setText("");
    }

    /**
     * 点击主界面
     */
    public void clickMainView(View v) {
        // Re-applies the full-screen flags on every tap, since the system bars can come back after
        // user interaction.
        hideBottomUIMenu();
        // State 0 to lights off: viewStatus becomes 3 before the panels close, because
        // hideHistoryLayout and hideSetLayout reopen the input box only when viewStatus is not 3.
        if (viewStatus == 0) {//lights_off
            hideSoftInput(v);
            viewStatus = 3;
            hideInputBox();
            if (historyStatus == 0) {
                hideHistoryLayout(v);
            }
            if (setStatus == 0) {
                hideSetLayout(v);
            }
            if (hotStatus == 0) {
                hideHotLayout(v);
            }
            hideSetIcons();
            hideBannerAD();
        } else if (viewStatus == 3) {//lights_on
            showSetIcons();
            showInputBox();
            showBannerAD();
        } else if (viewStatus == 2) {
            if (setStatus == 0) {
                hideSetLayout(v);
            }
            if (historyStatus == 0) {
                hideHistoryLayout(v);
            }
            if (hotStatus == 0) {
                hideHotLayout(v);
            }
        }
    }

    /**
     * 隐藏历史记录
     */
    public void hideHistoryLayout(View v) {
        // The View argument is not used, which lets onKeyDown pass a freshly created View; the
        // panel slides out to the right.
        historyLayout.setVisibility(View.GONE);
        historyLayout.setAnimation(AnimationUtils.makeOutAnimation(this, true));

        // In lights-off mode (viewStatus 3) the input box stays hidden.
        if (viewStatus != 3) {
            showInputBox();
        }
        historyStatus = 1;
    }

    /**
     * 隐藏Hot
     *
     * @return void
     */
    public void hideHotLayout(View view) {
        // Unlike the history and settings closers, this one checks its own flag first and reopens
        // the input box without looking at viewStatus.
        if (hotStatus == 0) {
            hotStatus = 1;
            hotLayout.setVisibility(View.GONE);
            hotLayout.setAnimation(AnimationUtils.makeOutAnimation(this, true));
            showInputBox();
        }
    }

    /**
     * 隐藏输入框
     */
    public void hideInputBox() {
        // The flag guard keeps a repeated call from replaying the slide-up animation on a box that
        // is already hidden.
        if (inputStatus == 0) {
            inputStatus = 1;
            inputLayout.setVisibility(View.GONE);
            inputLayout.setAnimation(AnimationUtil.moveToViewTop());
        }
    }

    /**
     * 隐藏设置图标
     */
    public void hideSetIcons() {
        // makeOutAnimation with false slides out toward the left, while the history and settings
        // panels leave to the right with true.
        iconsLayout.setVisibility(View.GONE);
        iconsLayout.setAnimation(AnimationUtils.makeOutAnimation(this, false));
    }

    /**
     * 隐藏设置面板
     */
    public void hideSetLayout(View v) {
        // The View argument is not used, so onKeyDown and clickMainView can pass any view.
        setLayout.setVisibility(View.GONE);
        setLayout.setAnimation(AnimationUtils.makeOutAnimation(this, true));
        if (viewStatus != 3) {
            showInputBox();
        }
        setStatus = 1;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, or Android throws; the fullscreen
        // and keep-screen-on flags are set on the window before the layout is attached.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.dm_activity_main2);

        // The default colors are set before initSurfaceView, which passes them to the view.
        currentColor = getResources().getColor(R.color.colorRed);
        currentBGColor = getResources().getColor(R.color.colorGray);

        textSurfaceView = findViewById(R.id.marquee_text);
        ledView = findViewById(R.id.led_circle);

        // Must be read before initSurfaceView, which turns the default size step into pixels from
        // this height.
        viewHeight = getWindowManager().getDefaultDisplay().getHeight();

        size_1 = findViewById(R.id.size_1);
        size_2 = findViewById(R.id.size_2);
        size_3 = findViewById(R.id.size_3);

        speed_1 = findViewById(R.id.speed_1);
        speed_2 = findViewById(R.id.speed_2);
        speed_3 = findViewById(R.id.speed_3);

        direction_1 = findViewById(R.id.direction_1);
        direction_2 = findViewById(R.id.direction_2);
        direction_3 = findViewById(R.id.direction_3);

        font_1 = findViewById(R.id.btn_font_1);
        font_2 = findViewById(R.id.btn_font_2);
        font_3 = findViewById(R.id.btn_font_3);
        font_4 = findViewById(R.id.btn_font_4);
        font_5 = findViewById(R.id.btn_font_5);
        font_6 = findViewById(R.id.btn_font_6);
        font_7 = findViewById(R.id.btn_font_7);
        font_8 = findViewById(R.id.btn_font_8);
        font_9 = findViewById(R.id.btn_font_9);
        font_10 = findViewById(R.id.btn_font_10);

        tv_hot_1 = findViewById(R.id.tv_hot_1);
        tv_hot_2 = findViewById(R.id.tv_hot_2);
        tv_hot_3 = findViewById(R.id.tv_hot_3);
        tv_hot_4 = findViewById(R.id.tv_hot_4);
        tv_hot_5 = findViewById(R.id.tv_hot_5);
        tv_hot_6 = findViewById(R.id.tv_hot_6);
        tv_hot_7 = findViewById(R.id.tv_hot_7);
        tv_hot_8 = findViewById(R.id.tv_hot_8);
        tv_hot_9 = findViewById(R.id.tv_hot_9);
        tv_hot_10 = findViewById(R.id.tv_hot_10);
        tv_hot_11 = findViewById(R.id.tv_hot_11);
        tv_hot_12 = findViewById(R.id.tv_hot_12);

        setLayout = findViewById(R.id.setLayout);
        historyLayout = findViewById(R.id.historyLayout);
        iconsLayout = findViewById(R.id.btn_layout);
        inputLayout = findViewById(R.id.inputLayout);
        bannerADLayout = findViewById(R.id.bannerADLayout);
        hotLayout = findViewById(R.id.hotLayout);

        editText = findViewById(R.id.editText);
        // Runs for any editor action from the keyboard. It shows the trimmed text, then sets
        // currentHistory to -1, so the next setting change no longer rewrites the entry picked
        // earlier. Returning false lets the EditText go on with its default handling of the
        // action.
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                setTextString(editText.getText().toString().trim());
                HashMap<String, String> map = new HashMap<String, String>();
                int i = new Random().nextInt(10);
                if (i != 0) {
                    map.put("text" + i, editText.getText().toString().trim());
                } else {
                    map.put("text", editText.getText().toString().trim());
                }
                baseApp.currentHistory = -1;
                return false;
            }
        });
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Does the same as the editor action, but only when focus leaves the box.
                if (!hasFocus) {
                    setTextString(editText.getText().toString().trim());
                    HashMap<String, String> map = new HashMap<String, String>();
                    int i = new Random().nextInt(10);
                    if (i != 0) {
                        map.put("text" + i, editText.getText().toString().trim());
                    } else {
                        map.put("text", editText.getText().toString().trim());
                    }
                    baseApp.currentHistory = -1;
                }
            }
        });
        switch_flash = findViewById(R.id.switch_flash);
        switch_flash.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // isPressed filters out changes made in code, such as the setChecked calls in
                // resetScroll, so only a user toggle writes history back.
                if (buttonView.isPressed()) {
                    if (isChecked) {
                        textSurfaceView.setFlash(true);
                        HashMap<String, String> map = new HashMap<String, String>();
                        map.put("flash", "1");
                        currentFlash = 1;
                    } else {
                        textSurfaceView.setFlash(false);
                        HashMap<String, String> map = new HashMap<String, String>();
                        map.put("flash", "0");
                        currentFlash = 0;
                    }
                    updateLastHistory();
                }
            }
        });

        // initSurfaceView also runs readHistory, so the list is filled before the adapter below
        // wraps it.
        initSurfaceView();
        initBannerAD();


        list_view = findViewById(R.id.list_history);
        adapter = new historyAdapter(this, baseApp.historys);
        list_view.setAdapter(adapter);
        // A row tap loads that entry's settings and marks the row in the adapter; resetScroll also
        // makes the entry the one later changes are written into.
        list_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                resetScroll(position);
                adapter.setDefSelect(position);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the Back key-down is handled here; every other key goes to the default handler.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // With a panel open, Back closes it instead of counting toward exit; each closer
            // ignores the new View passed to it.
            if (viewStatus == 2) {//2:set history
                if (setStatus == 0) {
                    hideSetLayout(new View(getBaseContext()));
                }
                if (historyStatus == 0) {
                    hideHistoryLayout(new View(getBaseContext()));
                }
                if (hotStatus == 0) {
                    hideHotLayout(new View(getBaseContext()));
                }
            } else {
                // Exit needs two presses within 2000 ms. A first press, or one coming more than
                // 2000 ms after the last toast, shows the toast and records the time. Presses 1500
                // ms apart exit; presses 2500 ms apart just show the toast again.
                if ((System.currentTimeMillis() - exitTime) > 2000) {
                    Toast.makeText(MainActivity.this, getResources().getString(R.string.pressAgain), Toast.LENGTH_SHORT).show();
                    exitTime = System.currentTimeMillis();
                } else {
                    // isDestroy is set on the view before finish, and System.exit then ends the
                    // whole process.
                    textSurfaceView.isDestroy = true;
                    finish();
                    System.exit(0);
                }
            }
            // Returning true consumes the event, so super.onKeyDown does not run for Back.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        // Starts whatever activity answers to this action string and closes this one;
        // startActivity throws ActivityNotFoundException when nothing handles the action.
        Intent it = new Intent();
        it.setAction("com.bralarex.fungundong");
        startActivity(it);
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        // backUI runs before super.onStart, so the text is re-sent on every start, including the
        // first one right after onCreate.
        backUI();
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * 保存用户历史记录
     */
    public void saveUserHistory(View view) {
        // Input that is empty or made only of spaces is refused with a toast, and nothing is
        // stored.
        String string = editText.getText().toString().trim();
        if (!string.equals("")) {
            // The new entry takes a copy of every current setting along with the trimmed text.
            HistoryObj data = new HistoryObj();
            data.Message = string;
            data.Color = currentColor;
            data.Size = currentSize;
            data.Speed = currentSpeed;
            data.BGColor = currentBGColor;
            data.Led = currentLed;
            data.Direction = currentDirection;
            data.Flash = currentFlash;
            data.Font = currentFont;

            baseApp.historys.add(data);
            // historySize is kept equal to historys.size() by hand, and the code below uses it as
            // the index of the last row.
            baseApp.historySize++;
            adapter.notifyDataSetChanged();

            // Every entry is rewritten, so the new one lands in file "history"+(size-1) and the
            // count file is updated.
            storeHistory();

            Toast.makeText(this, "save " + string + " success", Toast.LENGTH_SHORT).show();

            // Opening the history panel closes the settings or hot panel if either is open, and
            // does nothing if history is already showing.
            showHistoryLayout(view);
            // For two or more entries, the last row is selected now and clicked in a Runnable
            // posted to this thread's Handler. The click goes through the row listener into
            // resetScroll, so the new entry becomes the current one. E.g. after saving a third
            // entry, row 2 is selected and clicked.
            if (baseApp.historySize > 1) {
                list_view.setSelection(baseApp.historySize - 1);
                list_view.setItemChecked(baseApp.historySize - 1, true);
                new Handler().post(new Runnable() {
                    public void run() {
                        list_view.performItemClick(textView, baseApp.historySize - 1, list_view.getAdapter().getItemId(baseApp.historySize - 1));
                        baseApp.currentHistory = baseApp.historySize - 1;
                    }
                });
            }

        } else {
            Toast.makeText(this, "please input your text before save", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 设置背景颜色
     *
     * @param v
     * @return void
     */
    public void setBGColor(View v) {
        // Each plain color hides the LED overlay and sets currentLed to 0; only btn_bg_ledCircle
        // shows it, over a gray background.
        if (v.getId() == R.id.btn_bg_yellow) {
            currentBGColor = getResources().getColor(R.color.colorYellow);
            ledView.setVisibility(View.GONE);
            currentLed = 0;
        } else if (v.getId() == R.id.btn_bg_white) {
            currentBGColor = getResources().getColor(R.color.colorWhite);
            ledView.setVisibility(View.GONE);
            currentLed = 0;
        } else if (v.getId() == R.id.btn_bg_red) {
            currentBGColor = getResources().getColor(R.color.colorRed);
            ledView.setVisibility(View.GONE);
            currentLed = 0;
        } else if (v.getId() == R.id.btn_bg_purple) {
            currentBGColor = getResources().getColor(R.color.colorPurple);
            ledView.setVisibility(View.GONE);
            currentLed = 0;
        } else if (v.getId() == R.id.btn_bg_pink) {
            currentBGColor = getResources().getColor(R.color.colorPink);
            ledView.setVisibility(View.GONE);
            currentLed = 0;
        } else if (v.getId() == R.id.btn_bg_orange) {
            currentBGColor = getResources().getColor(R.color.colorOrange);
            ledView.setVisibility(View.GONE);
            currentLed = 0;
        } else if (v.getId() == R.id.btn_bg_ledCircle) {
            currentBGColor = getResources().getColor(R.color.colorGray);
            ledView.setVisibility(View.VISIBLE);
            currentLed = 1;
        } else if (v.getId() == R.id.btn_bg_green) {
            currentBGColor = getResources().getColor(R.color.colorGreen);
            ledView.setVisibility(View.GONE);
            currentLed = 0;
        } else if (v.getId() == R.id.btn_bg_blue_l) {
            currentBGColor = getResources().getColor(R.color.colorBlueLight);
            ledView.setVisibility(View.GONE);
            currentLed = 0;
        } else if (v.getId() == R.id.btn_bg_blue) {
            currentBGColor = getResources().getColor(R.color.colorBlue);
            ledView.setVisibility(View.GONE);
            currentLed = 0;
        } else if (v.getId() == R.id.btn_bg_black) {
            currentBGColor = getResources().getColor(R.color.colorBlack);
            ledView.setVisibility(View.GONE);
            currentLed = 0;
        }
        // An id matching no button still re-sends the current background and writes history back.
        textSurfaceView.setBgColor(currentBGColor);
        updateLastHistory();
    }

    /**
     * 设置颜色
     *
     * @param v
     * @return void
     */
    public void setColor(View v) {
        // An id matching no button leaves currentColor unchanged, but the view and the current
        // history entry are still updated.
        int id = v.getId();
        if (id == R.id.btn_green) {
            currentColor = getResources().getColor(R.color.colorGreen);
        } else if (id == R.id.btn_yellow) {
            currentColor = getResources().getColor(R.color.colorYellow);
        } else if (id == R.id.btn_white) {
            currentColor = getResources().getColor(R.color.colorWhite);
        } else if (id == R.id.btn_red) {
            currentColor = getResources().getColor(R.color.colorRed);
        } else if (id == R.id.btn_purple) {
            currentColor = getResources().getColor(R.color.colorPurple);
        } else if (id == R.id.btn_pink) {
            currentColor = getResources().getColor(R.color.colorPink);
        } else if (id == R.id.btn_orange) {
            currentColor = getResources().getColor(R.color.colorOrange);
        } else if (id == R.id.btn_blue_l) {
            currentColor = getResources().getColor(R.color.colorBlueLight);
        } else if (id == R.id.btn_blue) {
            currentColor = getResources().getColor(R.color.colorBlue);
        } else if (id == R.id.btn_black) {
            currentColor = getResources().getColor(R.color.colorBlack);
        }
        textSurfaceView.setFontColor(currentColor);
        updateLastHistory();
    }

    /**
     * 设置方向
     *
     * @param view
     * @return void
     */
    public void setDirection(View view) {
        // Left and right set the orientation and re-send currentSpeed, which undoes an earlier
        // stop.
        if (view.getId() == R.id.direction_3) {//left
            direction_1.setAlpha((float) 0.2);
            direction_2.setAlpha((float) 0.2);
            direction_3.setAlpha((float) 1);
            currentDirection = 0;
            textSurfaceView.setOrientation(currentDirection);
            textSurfaceView.setSpeed(currentSpeed);
        } else if (view.getId() == R.id.direction_2) {//stop
            // Stop keeps the last orientation in the view and only sends speed 0; currentSpeed
            // keeps the last chosen speed.
            direction_1.setAlpha((float) 0.2);
            direction_2.setAlpha((float) 1);
            direction_3.setAlpha((float) 0.2);
            currentDirection = -1;
            textSurfaceView.setSpeed(0);
        } else if (view.getId() == R.id.direction_1) {//right
            direction_1.setAlpha((float) 1);
            direction_2.setAlpha((float) 0.2);
            direction_3.setAlpha((float) 0.2);
            currentDirection = 1;
            textSurfaceView.setOrientation(currentDirection);
            textSurfaceView.setSpeed(currentSpeed);
        }
        // Written back in every case, including stop, so a picked entry stores Direction -1.
        updateLastHistory();
    }

    /**
     * 设置字体
     */
    public void setFontStyle(View v) {
        // Each btn_font_N sets index N-1 and lights only that button; an id matching no button
        // leaves currentFont as it was but still re-sends it.
        if (v.getId() == R.id.btn_font_9) {
            currentFont = 8;
            font_1.setAlpha((float) 0.2);
            font_2.setAlpha((float) 0.2);
            font_3.setAlpha((float) 0.2);
            font_4.setAlpha((float) 0.2);
            font_5.setAlpha((float) 0.2);
            font_6.setAlpha((float) 0.2);
            font_7.setAlpha((float) 0.2);
            font_8.setAlpha((float) 0.2);
            font_9.setAlpha((float) 1.0);
            font_10.setAlpha((float) 0.2);
        } else if (v.getId() == R.id.btn_font_8) {
            currentFont = 7;
            font_1.setAlpha((float) 0.2);
            font_2.setAlpha((float) 0.2);
            font_3.setAlpha((float) 0.2);
            font_4.setAlpha((float) 0.2);
            font_5.setAlpha((float) 0.2);
            font_6.setAlpha((float) 0.2);
            font_7.setAlpha((float) 0.2);
            font_8.setAlpha((float) 1.0);
            font_9.setAlpha((float) 0.2);
            font_10.setAlpha((float) 0.2);
        } else if (v.getId() == R.id.btn_font_7) {
            currentFont = 6;
            font_1.setAlpha((float) 0.2);
            font_2.setAlpha((float) 0.2);
            font_3.setAlpha((float) 0.2);
            font_4.setAlpha((float) 0.2);
            font_5.setAlpha((float) 0.2);
            font_6.setAlpha((float) 0.2);
            font_7.setAlpha((float) 1.0);
            font_8.setAlpha((float) 0.2);
            font_9.setAlpha((float) 0.2);
            font_10.setAlpha((float) 0.2);
        } else if (v.getId() == R.id.btn_font_6) {
            currentFont = 5;
            font_1.setAlpha((float) 0.2);
            font_2.setAlpha((float) 0.2);
            font_3.setAlpha((float) 0.2);
            font_4.setAlpha((float) 0.2);
            font_5.setAlpha((float) 0.2);
            font_6.setAlpha((float) 1);
            font_7.setAlpha((float) 0.2);
            font_8.setAlpha((float) 0.2);
            font_9.setAlpha((float) 0.2);
            font_10.setAlpha((float) 0.2);
        } else if (v.getId() == R.id.btn_font_5) {
            currentFont = 4;
            font_1.setAlpha((float) 0.2);
            font_2.setAlpha((float) 0.2);
            font_3.setAlpha((float) 0.2);
            font_4.setAlpha((float) 0.2);
            font_5.setAlpha((float) 1.0);
            font_6.setAlpha((float) 0.2);
            font_7.setAlpha((float) 0.2);
            font_8.setAlpha((float) 0.2);
            font_9.setAlpha((float) 0.2);
            font_10.setAlpha((float) 0.2);
        } else if (v.getId() == R.id.btn_font_4) {
            currentFont = 3;
            font_1.setAlpha((float) 0.2);
            font_2.setAlpha((float) 0.2);
            font_3.setAlpha((float) 0.2);
            font_4.setAlpha((float) 1.0);
            font_5.setAlpha((float) 0.2);
            font_6.setAlpha((float) 0.2);
            font_7.setAlpha((float) 0.2);
            font_8.setAlpha((float) 0.2);
            font_9.setAlpha((float) 0.2);
            font_10.setAlpha((float) 0.2);
        } else if (v.getId() == R.id.btn_font_3) {
            currentFont = 2;
            font_1.setAlpha((float) 0.2);
            font_2.setAlpha((float) 0.2);
            font_3.setAlpha((float) 1);
            font_4.setAlpha((float) 0.2);
            font_5.setAlpha((float) 0.2);
            font_6.setAlpha((float) 0.2);
            font_7.setAlpha((float) 0.2);
            font_8.setAlpha((float) 0.2);
            font_9.setAlpha((float) 0.2);
            font_10.setAlpha((float) 0.2);
        } else if (v.getId() == R.id.btn_font_2) {
            currentFont = 1;
            font_1.setAlpha((float) 0.2);
            font_2.setAlpha((float) 1);
            font_3.setAlpha((float) 0.2);
            font_4.setAlpha((float) 0.2);
            font_5.setAlpha((float) 0.2);
            font_6.setAlpha((float) 0.2);
            font_7.setAlpha((float) 0.2);
            font_8.setAlpha((float) 0.2);
            font_9.setAlpha((float) 0.2);
            font_10.setAlpha((float) 0.2);
        } else if (v.getId() == R.id.btn_font_10) {
            currentFont = 9;
            font_1.setAlpha((float) 0.2);
            font_2.setAlpha((float) 0.2);
            font_3.setAlpha((float) 0.2);
            font_4.setAlpha((float) 0.2);
            font_5.setAlpha((float) 0.2);
            font_6.setAlpha((float) 0.2);
            font_7.setAlpha((float) 0.2);
            font_8.setAlpha((float) 0.2);
            font_9.setAlpha((float) 0.2);
            font_10.setAlpha((float) 1.0);
        } else if (v.getId() == R.id.btn_font_1) {
            currentFont = 0;
            font_1.setAlpha((float) 1);
            font_2.setAlpha((float) 0.2);
            font_3.setAlpha((float) 0.2);
            font_4.setAlpha((float) 0.2);
            font_5.setAlpha((float) 0.2);
            font_6.setAlpha((float) 0.2);
            font_7.setAlpha((float) 0.2);
            font_8.setAlpha((float) 0.2);
            font_9.setAlpha((float) 0.2);
            font_10.setAlpha((float) 0.2);
        }
        textSurfaceView.setFont(currentFont);
        updateLastHistory();
    }

    /**
     * 设置Hot全部默认
     *
     * @return void
     */
    public void setHotDefault() {
        // The plain background color is replaced by the selector drawable set below, so each label
        // ends with textview_selector as its background.
        tv_hot_1.setBackgroundColor(getResources().getColor(R.color.colorBG));
        tv_hot_2.setBackgroundColor(getResources().getColor(R.color.colorBG));
        tv_hot_3.setBackgroundColor(getResources().getColor(R.color.colorBG));
        tv_hot_4.setBackgroundColor(getResources().getColor(R.color.colorBG));
        tv_hot_5.setBackgroundColor(getResources().getColor(R.color.colorBG));
        tv_hot_6.setBackgroundColor(getResources().getColor(R.color.colorBG));
        tv_hot_7.setBackgroundColor(getResources().getColor(R.color.colorBG));
        tv_hot_8.setBackgroundColor(getResources().getColor(R.color.colorBG));
        tv_hot_9.setBackgroundColor(getResources().getColor(R.color.colorBG));
        tv_hot_10.setBackgroundColor(getResources().getColor(R.color.colorBG));
        tv_hot_11.setBackgroundColor(getResources().getColor(R.color.colorBG));
        tv_hot_12.setBackgroundColor(getResources().getColor(R.color.colorBG));

        tv_hot_1.setBackground(getResources().getDrawable(R.drawable.textview_selector));
        tv_hot_2.setBackground(getResources().getDrawable(R.drawable.textview_selector));
        tv_hot_3.setBackground(getResources().getDrawable(R.drawable.textview_selector));
        tv_hot_4.setBackground(getResources().getDrawable(R.drawable.textview_selector));
        tv_hot_5.setBackground(getResources().getDrawable(R.drawable.textview_selector));
        tv_hot_6.setBackground(getResources().getDrawable(R.drawable.textview_selector));
        tv_hot_7.setBackground(getResources().getDrawable(R.drawable.textview_selector));
        tv_hot_8.setBackground(getResources().getDrawable(R.drawable.textview_selector));
        tv_hot_9.setBackground(getResources().getDrawable(R.drawable.textview_selector));
        tv_hot_10.setBackground(getResources().getDrawable(R.drawable.textview_selector));
        tv_hot_11.setBackground(getResources().getDrawable(R.drawable.textview_selector));
        tv_hot_12.setBackground(getResources().getDrawable(R.drawable.textview_selector));

    }

    /**
     * 设置尺寸
     *
     * @param view
     * @return void
     */
    public void setSize(View view) {
        // The id picks only the step; the pixel size comes from setFontSize, e.g. step 3 on a
        // display 1200 px tall gives 1000.
        if (view.getId() == R.id.size_3) {//large
            size_1.setAlpha((float) 0.2);
            size_2.setAlpha((float) 0.2);
            size_3.setAlpha((float) 1);
            currentSize = 3;
        } else if (view.getId() == R.id.size_2) {//middle
            size_1.setAlpha((float) 0.2);
            size_2.setAlpha((float) 1);
            size_3.setAlpha((float) 0.2);
            currentSize = 2;
        } else if (view.getId() == R.id.size_1) {//small
            size_1.setAlpha((float) 1);
            size_2.setAlpha((float) 0.2);
            size_3.setAlpha((float) 0.2);
            currentSize = 1;
        }
        // Applied to the view and written back whatever the current direction is.
        textSurfaceView.setFontSize(setFontSize(currentSize));
        updateLastHistory();
    }

    /**
     * 设置速度
     *
     * @param view
     * @return void
     */
    public void setSpeed(View view) {
        // speed_1 stands for 5, speed_2 for 10 and speed_3 for 20.
        if (view.getId() == R.id.speed_3) {//fast
            speed_1.setAlpha((float) 0.2);
            speed_2.setAlpha((float) 0.2);
            speed_3.setAlpha((float) 1);
            currentSpeed = 20;
        } else if (view.getId() == R.id.speed_2) {//middle
            speed_1.setAlpha((float) 0.2);
            speed_2.setAlpha((float) 1);
            speed_3.setAlpha((float) 0.2);
            currentSpeed = 10;
        } else if (view.getId() == R.id.speed_1) {//slow
            speed_1.setAlpha((float) 1);
            speed_2.setAlpha((float) 0.2);
            speed_3.setAlpha((float) 0.2);
            currentSpeed = 5;
        }
        // While stopped (direction -1), the choice only updates currentSpeed and the buttons: the
        // view stays at 0 and history is not written. setDirection later sends the stored speed.
        if (currentDirection != -1) {
            textSurfaceView.setSpeed(currentSpeed);
            updateLastHistory();
        }
    }

    /**
     * 显示历史记录
     */
    public void showHistoryLayout(View v) {
        // Other panels are closed directly, without their animations and without reopening the
        // input box, since the box is hidden right after.
        if (historyStatus == 1) {
            hideSoftInput(v);
            if (setStatus == 0) {
                setLayout.setVisibility(View.GONE);
                setStatus = 1;
            }
            if (hotStatus == 0) {
                hotLayout.setVisibility(View.GONE);
                hotStatus = 1;
            }
            historyLayout.setVisibility(View.VISIBLE);
            historyLayout.setAnimation(AnimationUtils.makeInAnimation(this, false));
            hideInputBox();
            // viewStatus 2 makes the next tap on the main view or Back close the panel.
            viewStatus = 2;
            historyStatus = 0;
        }
    }

    /**
     * 显示Hot
     *
     * @return void
     */
    public void showHot(View view) {
        // The label is looked up again by the clicked view's id. The first three characters of its
        // text are dropped before use, and text shorter than three characters makes substring
        // throw.
        TextView label = findViewById(view.getId());
        editText.setText(label.getText().toString().substring(3));
        setTextString(label.getText().toString().substring(3));
        // Every label's highlight is cleared before the chosen one is painted red.
        setHotDefault();
        label.setBackgroundColor(getResources().getColor(R.color.colorRed));
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("hot", label.getText().toString());
    }

    /**
     * 显示Hot
     *
     * @return void
     */
    public void showHotLayout(View view) {
        // Does nothing while the hot panel is already open; an open settings or history panel is
        // closed without animation.
        if (hotStatus == 1) {
            if (setStatus == 0) {
                setLayout.setVisibility(View.GONE);
                setStatus = 1;
            }
            if (historyStatus == 0) {
                historyLayout.setVisibility(View.GONE);
                historyStatus = 1;
            }
            // Labels are reset on opening, so no earlier pick stays red.
            setHotDefault();
            viewStatus = 2;
            hotStatus = 0;
            hotLayout.setVisibility(View.VISIBLE);
            hotLayout.setAnimation(AnimationUtils.makeInAnimation(this, false));
            hideSoftInput(view);
            hideInputBox();
        }
    }

    /**
     * 显示输入框
     */
    public void showInputBox() {
        // viewStatus returns to 0 only when the box was actually hidden; a call while the box is
        // open changes nothing.
        if (inputStatus == 1) {
            inputStatus = 0;
            inputLayout.setVisibility(View.VISIBLE);
            inputLayout.setAnimation(AnimationUtil.moveFromTopToViewLocation());
            viewStatus = 0;
        }
    }

    /**
     * log
     *
     * @param view
     * @return void
     */
    public void showLog(View view) {
        Log.d("test", "layout");
    }

    /**
     * 显示设置图标
     */
    public void showSetIcons() {
        iconsLayout.setVisibility(View.VISIBLE);
        // makeInAnimation with true enters from the left, the side hideSetIcons slides the icons
        // out toward.
        iconsLayout.setAnimation(AnimationUtils.makeInAnimation(this, true));
    }

    /**
     * 显示设置选项
     */
    public void showSetLayout(View v) {
        // Does nothing while the settings panel is already open.
        if (setStatus == 1) {
            if (fullADNum == 0) {
                initFullAD();
            }
            // The full-screen branches need a connection and fullADStatus 2, and they leave the
            // panel closed. They are tried when the count is 1 or a nonzero multiple of 4, e.g. on
            // the 2nd, 5th and 9th calls (counts 1, 4 and 8). Otherwise the panel opens as the
            // other panels do.
            if (fullADNum == 1 && (isNetworkConnected(getBaseContext())) && fullADStatus == 2) {
                showFullAD();
            } else if (fullADNum != 0 && fullADNum % 4 == 0 && (isNetworkConnected(getBaseContext())) && fullADStatus == 2) {
                showFullAD();
            } else {
                hideSoftInput(v);
                if (historyStatus == 0) {
                    historyLayout.setVisibility(View.GONE);
                    historyStatus = 1;
                }
                if (hotStatus == 0) {
                    hotLayout.setVisibility(View.GONE);
                    hotStatus = 1;
                }
                setLayout.setVisibility(View.VISIBLE);
                setLayout.setAnimation(AnimationUtils.makeInAnimation(this, false));
                hideInputBox();
                viewStatus = 2;
                setStatus = 0;
            }
            // Incremented on every call that found the panel closed, whichever branch ran.
            fullADNum++;
        }
    }

    private void initFullAD() {
    }

    private void showFullAD() {
    }
}
