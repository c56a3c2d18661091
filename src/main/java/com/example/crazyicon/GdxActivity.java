/*
 * Runs a full-screen launcher screen: a libGDX fragment fills the container over a wallpaper
 * background, and three popup windows sit on top of it (an icon grid, a search list and a month
 * calendar), each built on a thread pool during onCreate. The app list comes from the shared
 * assets manager. If that list is still empty when a popup opens, a background poll reloads it and
 * pushes the result into both adapters. Picking an icon in either popup dismisses it and asks the
 * fragment to launch that app, and the grid popup can also be dragged vertically to dismiss it.
 * Each popup field stays null until its init task finishes, so the show methods do nothing before
 * then.
 */
package com.example.crazyicon;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.badlogic.gdx.backends.android.AndroidFragmentApplication;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.example.crazyicon.adapter.SearchAppIconAdapter;
import com.example.crazyicon.adapter.ShowAppIconAdapter;
import com.example.crazyicon.dialog.CustomPopWindow;
import com.example.crazyicon.entity.AppinfoEntity;
import com.example.crazyicon.listener.SoftKeyBoardListener;
import com.example.crazyicon.utils.AppInfoManager;
import com.example.crazyicon.utils.FileUtil;
import com.example.crazyicon.utils.SharedPreferencesUtil;
import com.example.crazyicon.utils.ThreadPoolManager;
import com.gyf.barlibrary.ImmersionBar;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class GdxActivity extends FragmentActivity implements AndroidFragmentApplication.Callbacks {
    private RecyclerView mRecyclerView;
    @BindView(R.id.tv_month)
    AppCompatTextView tvMonth;
    @BindView(R.id.tv_weekday)
    AppCompatTextView tvWeekday;
    private ShowAppIconAdapter mAdapter;
    private View mContentView;
    /**
     * Time of the last click that was let through by isDoubleClick; starts at 0, so the first
     * click always passes.
     */
    private long lastClickTime = 0;
    private static final int FAST_CLICK_DELAY_TIME = 1000;
    private CustomPopWindow mPopWindow;
    private boolean mCanScrollTop;
    /**
     * Starts true so that, before any scroll event, an upward drag is treated as list scrolling
     * rather than as dragging the popup away.
     */
    private boolean mCanScrollBottom = true;
    private Handler mHandler = new Handler();
    @BindView(R.id.fl_container)
    FrameLayout container;
    private View mSearchView;
    private CustomPopWindow mSearchPop;
    private Calendar mCalendar;
    private CustomPopWindow mCalendarPop;
    /**
     * Full app list; both adapters fall back to it whenever search results are cleared.
     */
    private List<AppinfoEntity> mAppinfoEntities;
    /**
     * Filled by searchInfos with apps matching the current keyword; empty means no filter is in
     * effect.
     */
    private List<AppinfoEntity> searchList;
    private View mProgressBar, mSearchProgressBar;
    private GdxViewFragment mGdxViewFragment;
    private RecyclerView mSearchRV;
    private SearchAppIconAdapter mSearchAppIconAdapter;
    private AppCompatEditText mEdtSearch;
    private FrameLayout frameLayout;
    private MaterialCalendarView mCalendarView;
    /**
     * Set true by loadingAppInfos once a non-empty app list arrives; while false, opening a popup
     * shows a spinner and starts another poll.
     */
    private boolean isLoading;
    /**
     * Used only as a monitor for timed waits between polls in loadingAppInfos.
     */
    private final Object mLock;
    private ThreadPoolManager mThreadPoolManager;
    /**
     * Drawable loaded by getWallPaper; it is reused as the background of every popup, so popups
     * opened before Glide delivers it get whatever this holds then.
     */
    private Drawable background;
    /**
     * Read from preferences key "guide_blow"; true only until the guide tip has been shown once.
     */
    private boolean mGuideMore;

    public GdxActivity() {
        mAppinfoEntities = new ArrayList<>();
        searchList = new ArrayList<>();
        isLoading = false;
        mLock = new Object();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 保持屏幕常亮
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // 隐藏状态栏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_gdx);

        ButterKnife.bind(this);
        ImmersionBar.with(this)
                .transparentBar()
                .navigationBarAlpha(0.4f)
                .init();

        mThreadPoolManager = ThreadPoolManager.getInstance();

        getWallPaper();

        //指引弹窗
        mGuideMore = SharedPreferencesUtil.getInstance(getApplicationContext()).getBoolean("guide_blow", true);
        // On first launch the game fragment is added only after the user taps the tip overlay
        // away; otherwise it is added at once.
        if (mGuideMore) {
            final View tipView = findViewById(R.id.fl_tip_main);
            tipView.setVisibility(View.VISIBLE);
            tipView.setOnClickListener(v -> {
                tipView.setVisibility(View.GONE);
                runOnUiThread(() -> {
                    mGdxViewFragment = GdxViewFragment.newInstance(true);
                    getSupportFragmentManager().beginTransaction().add(R.id.fl_container, mGdxViewFragment).commit();
                });

            });

            // The flag is cleared as soon as the tip is shown, not when it is tapped, so closing
            // the app with the tip still up also counts as having seen it.
            SharedPreferencesUtil.getInstance(getApplicationContext()).putData("guide_blow", false);
        } else {

            runOnUiThread(() -> {
                mGdxViewFragment = GdxViewFragment.newInstance(true);
                getSupportFragmentManager().beginTransaction().add(R.id.fl_container, mGdxViewFragment).commit();
            });
        }

        // Taken before the init tasks start so that both adapters begin with whatever list is
        // already available, which may be empty.
        mAppinfoEntities = CrazyIconApplication.mAssetsManager.getAllLauncherAppInfos();

        initDate();

        // The three popups are built independently and their order of finishing is not fixed, so
        // code touching mPopWindow, mSearchPop or mCalendarPop checks for null first.
        mThreadPoolManager.execute(this::initAppInfosView);

        mThreadPoolManager.execute(this::initSearchView);

        mThreadPoolManager.execute(this::initCalendarView);

    }

    /**
     * Polls the assets manager about every 100 ms until it returns a non-empty list, then sets
     * isLoading, hides both spinners and refreshes whichever adapters exist. The loop test is
     * checked only after the timed wait, so one extra wait follows a successful load. A poll runs
     * on each popup opening while isLoading is still false, so more than one can be active at
     * once.
     */
    private void loadingAppInfos() {
        while (!isLoading) {
            mAppinfoEntities = CrazyIconApplication.mAssetsManager.getAllLauncherAppInfos();
            if (mAppinfoEntities != null && mAppinfoEntities.size() > 0) {
                isLoading = true;
                // Both built pops' adapters get the new list here, so a pop opened later shows it
                // too.
                runOnUiThread(() -> {
                    mProgressBar.setVisibility(View.GONE);
                    mSearchProgressBar.setVisibility(View.GONE);
                    if (mPopWindow != null) {
                        mAdapter.setList(mAppinfoEntities);
                        mAdapter.notifyDataSetChanged();
                    }
                    if (mSearchPop != null) {
                        mSearchAppIconAdapter.setList(mAppinfoEntities);
                        mSearchAppIconAdapter.notifyDataSetChanged();
                    }
                });
            }
            synchronized (mLock) {
                try {
                    // The timed wait on mLock serves as a 100 ms pause between polls; the loop
                    // exits on the next check once isLoading has been set.
                    mLock.wait(100L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 搜索弹窗
     */
    private void initSearchView() {
        // Builds the search popup. The EditText gets a watcher that runs searchInfos on every
        // edit, the list uses a single-column layout, and a keyboard listener drops focus when the
        // keyboard hides.
        mSearchView = LayoutInflater.from(this).inflate(R.layout.pop_search_list, null);
        mEdtSearch = mSearchView.findViewById(R.id.edt_search);
        mSearchProgressBar = mSearchView.findViewById(R.id.pb_search);
        mEdtSearch.addTextChangedListener(new SearchTextWatcher());
        ConstraintLayout closeSearch = mSearchView.findViewById(R.id.ib_search_close);
        // The close button steps back in stages. The first press clears any results and restores
        // the full list. When there are no results and the box is already empty, a press hides the
        // keyboard and dismisses the popup. Clearing the text afterwards fires the watcher again
        // with an empty keyword.
        closeSearch.setOnClickListener((v) -> {
            if (searchList.size() > 0) {
                searchList.clear();
                mSearchAppIconAdapter.setList(mAppinfoEntities);
                mSearchAppIconAdapter.notifyDataSetChanged();
            } else if (TextUtils.isEmpty(mEdtSearch.getText())) {
                if (mSearchPop != null) {
                    showSoft(false);
                    mSearchPop.dismiss();
                }
            }
            mEdtSearch.setText("");
        });

        RecyclerView rvSearch = mSearchView.findViewById(R.id.rv_search_icons);
        mSearchRV = rvSearch;
        handleSearchListView(rvSearch);

        mSearchPop = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(mSearchView)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                .create();

        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
            }

            @Override
            public void keyBoardHide(int height) {
                if (mEdtSearch != null) {
                    mEdtSearch.clearFocus();
                }
            }
        });

    }

    private class SearchTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Surrounding spaces are trimmed, so typing only spaces searches with an empty
            // keyword, which matches nothing and leaves the full list in place.
            String searchKeys = s.toString().trim();
            searchInfos(searchKeys);
        }
    }

    /**
     * 初始化日期弹窗
     */
    private void initCalendarView() {
        // Builds the calendar popup: a dimmed full-screen FrameLayout holding a
        // MaterialCalendarView preset to today's date from mCalendar. initDate must therefore have
        // run first, and onCreate calls it before queuing this task.
        mCalendarView = new MaterialCalendarView(this);
        mCalendarView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mCalendarView.setLeftArrowMask(getResources().getDrawable(R.drawable.ic_action_name));
        mCalendarView.setRightArrowMask(getResources().getDrawable(R.drawable.ic_action_name2));
        mCalendarView.setArrowColor(getResources().getColor(R.color.white));
        mCalendarView.setHeaderTextAppearance(R.style.CalendarTextStyle);
        mCalendarView.setWeekDayTextAppearance(R.style.CalendarTextColor);
        mCalendarView.setDateTextAppearance(R.style.CalendarTextColor);
        mCalendarView.setSelectedDate(mCalendar);
        mCalendarView.setCurrentDate(mCalendar);
        mCalendarView.setDateSelected(mCalendar, true);
        mCalendarView.setTileHeightDp(44);
        // Vertical scale 0 and frame alpha 0 hide both until calendarAnimation enters them, so the
        // popup does not flash at full size when it first appears.
        mCalendarView.setScaleY(0f);
        int width = ViewGroup.LayoutParams.MATCH_PARENT;
        int height = ViewGroup.LayoutParams.MATCH_PARENT;
        frameLayout = new FrameLayout(this);
        frameLayout.setLayoutParams(new FrameLayout.LayoutParams(width, height));
        frameLayout.addView(mCalendarView);
        frameLayout.setClickable(true);
        frameLayout.setBackgroundColor(Color.parseColor("#50000000"));
        frameLayout.setAlpha(0);
        // Tapping the dim area outside the calendar plays the exit animation, which dismisses the
        // popup when it ends.
        frameLayout.setOnClickListener(v ->
                calendarAnimation(mCalendarView, frameLayout, false));

        mCalendarPop = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(frameLayout)
                .size(width, height)
                .create();

    }


    /**
     * 初始化App图标弹窗
     */
    private void initAppInfosView() {
        // Builds the icon-grid popup. Its touch listener drags the RecyclerView itself, using the
        // scroll flags that handleListView keeps up to date.
        mContentView = LayoutInflater.from(this).inflate(R.layout.pop_list, null);
        mRecyclerView = mContentView.findViewById(R.id.rv_shwo_icons);
        mProgressBar = mContentView.findViewById(R.id.pb);
        handleListView(mRecyclerView);

        //创建popWindow
        mPopWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(mContentView)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                .create()
                .setOnTouchListener(new PopupWindowTouchListener(mRecyclerView));

    }

    /**
     * Stores the current Calendar for the calendar popup and fills the two date labels. For a
     * Wednesday, 5 March 2025, the labels receive month "3", day "5", the Wednesday character and
     * year "2025".
     */
    private void initDate() {
        mCalendar = Calendar.getInstance();
        String week = "";
        int year = mCalendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so January reads 0 and becomes 1 here.
        int month = mCalendar.get(Calendar.MONTH) + 1;
        int day = mCalendar.get(Calendar.DAY_OF_MONTH);
        // Maps each Calendar day-of-week constant to a single-character weekday label for the
        // R.string.weekday format.
        switch (mCalendar.get(Calendar.DAY_OF_WEEK)) {
            case Calendar.SUNDAY:
                week = "天";
                break;
            case Calendar.MONDAY:
                week = "一";
                break;
            case Calendar.TUESDAY:
                week = "二";
                break;
            case Calendar.WEDNESDAY:
                week = "三";
                break;
            case Calendar.THURSDAY:
                week = "四";
                break;
            case Calendar.FRIDAY:
                week = "五";
                break;
            case Calendar.SATURDAY:
                week = "六";
                break;
        }

        //日期View设置监听
        DateClickListener dateClickListener = new DateClickListener();
        tvMonth.setText(getResources().getString(R.string.date_month, String.valueOf(month), String.valueOf(day)));
        tvWeekday.setText(getResources().getString(R.string.weekday, week, String.valueOf(year)));

        tvMonth.setOnClickListener(dateClickListener);
        tvWeekday.setOnClickListener(dateClickListener);
    }

    /**
     * Picks the first wallpaper source that yields something: the first entry of the assets
     * manager's background list, then its single background bytes, then the first file in the
     * image directory, then the device wallpaper bitmap, and finally the bundled launcher picture.
     * Glide loads the chosen source on the UI thread and hands the result to both the container
     * background and the background field.
     */
    private void getWallPaper() {
        SimpleTarget<Drawable> simpleTarget = new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                container.setBackground(resource);
                background = resource;
            }
        };

        List<byte[]> backgrounds = CrazyIconApplication.mAssetsManager.getBackgrounds();
        byte[] singleBackground = CrazyIconApplication.mAssetsManager.getBackground();
        if (backgrounds != null && backgrounds.size() > 0) {
            runOnUiThread(() -> Glide.with(this).load(backgrounds.get(0)).into(simpleTarget));
        } else if (singleBackground != null && singleBackground.length > 0) {
            runOnUiThread(() -> Glide.with(this).load(singleBackground).into(simpleTarget));
        } else {
            List<String> dirFiles = FileUtil.getDirFiles(FileUtil.TYPE_DIR_IMAGE, this);
            if (dirFiles != null && dirFiles.size() > 0) {
                runOnUiThread(() -> Glide.with(this).load(dirFiles.get(0)).into(simpleTarget));
            } else {
                Bitmap wallPaper = AppInfoManager.getInstance().getWallPaper(this);
                if (wallPaper == null) {
                    runOnUiThread(() -> Glide.with(this).load(R.drawable.pic_launcher).into(simpleTarget));

                } else {
                    runOnUiThread(() ->
                            Glide.with(this).load(wallPaper).into(simpleTarget));
                }
            }
        }
    }

    /**
     * Returns true when the previous accepted click was under 1000 ms ago. A rejected click does
     * not move lastClickTime, so the window is measured from the last accepted click: with clicks
     * at 5000, 5600 and 6100 ms, the second is rejected (600 < 1000) and the third is accepted
     * (1100).
     */
    private boolean isDoubleClick() {
        if (System.currentTimeMillis() - lastClickTime < FAST_CLICK_DELAY_TIME) {
            return true;
        }
        lastClickTime = System.currentTimeMillis();
        return false;
    }


    @Override
    public void exit() {

    }


    @OnClick(R.id.fl_shwo_list)
    public void showAllIcons() {
        if (isDoubleClick()) {
            return;
        }
        showPopListView();
    }

    /**
     * 点击搜索图标
     */
    @OnClick(R.id.fl_search_list)
    public void searchIcons() {
        if (isDoubleClick()) {
            return;
        }
        searchPopListView();
        // The keyboard is requested even when searchPopListView returned early because the popup
        // is not built yet; it relies on mEdtSearch already existing.
        showSoft(true);

    }


    /**
     * 显示搜索框键盘
     */
    private void showSoft(boolean state) {
        // Uses the system input-method service. Showing sets focus first and then posts the show
        // call to the main looper so it runs on a later pass; hiding drops focus and then closes
        // the keyboard for the field's window.
        InputMethodManager imm = (InputMethodManager) mEdtSearch.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (state) {
            // 此时有焦点了,则键盘弹出
            mEdtSearch.setFocusable(true);
            mEdtSearch.requestFocus();
            mHandler.post(() -> imm.showSoftInput(mEdtSearch, 0));
        } else {
            mEdtSearch.clearFocus();
            //清除焦点,得到焦点的edit调用属性,键盘收回
            imm.hideSoftInputFromWindow(mEdtSearch.getWindowToken(), 0);
        }
    }


    /**
     * Shows the search popup at the top-left of the container with the wallpaper as background. If
     * the app list has not been loaded yet, it also shows the popup's spinner and starts a poll.
     */
    private void searchPopListView() {
        if (mSearchPop == null) {
            return;
        }

        if (!isLoading) {
            mSearchProgressBar.setVisibility(View.VISIBLE);
            mThreadPoolManager.execute(this::loadingAppInfos);

        }
        mSearchPop.setBackground(background)
                .showAtLocation(container, Gravity.START|Gravity.TOP, 0, 0);

    }


    /**
     * Same as the search variant, but for the icon-grid popup and its spinner.
     */
    private void showPopListView() {
        if (mPopWindow == null) {
            return;
        }

        if (!isLoading) {
            mProgressBar.setVisibility(View.VISIBLE);
            mThreadPoolManager.execute(this::loadingAppInfos);

        }
        mPopWindow.setBackground(background)
                .showAtLocation(container, Gravity.START|Gravity.TOP, 0, 0);

    }


    private void handleListView(RecyclerView recyclerView) {
        // Four columns per row; an item tap dismisses the popup and then asks the game fragment to
        // launch that package.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerView.setHasFixedSize(true);
        mAdapter = new ShowAppIconAdapter(this);
        mAdapter.setList(mAppinfoEntities);
        mAdapter.setOnItemClickListener((packageName, appName) -> {
            mPopWindow.dismiss();
            mGdxViewFragment.launchApp(packageName, appName);
        });
        recyclerView.setAdapter(mAdapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Direction -1 checks for content above and 1 for content below;
                // PopupWindowTouchListener reads both flags to decide whether a vertical drag
                // belongs to the list or to the popup.
                mCanScrollTop = recyclerView.canScrollVertically(-1);
                mCanScrollBottom = recyclerView.canScrollVertically(1);
            }
        });

    }

    private void handleSearchListView(RecyclerView recyclerView) {
        // Single-column list. Unlike the grid, an item tap also hides the keyboard before
        // dismissing the popup and launching the app.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);
        mSearchAppIconAdapter = new SearchAppIconAdapter(this);
        mSearchAppIconAdapter.setList(mAppinfoEntities);
        mSearchAppIconAdapter.setOnItemClickListener((packageName, appName) -> {
            showSoft(false);
            mSearchPop.dismiss();
            mGdxViewFragment.launchApp(packageName, appName);
        });
        recyclerView.setAdapter(mSearchAppIconAdapter);

    }


    @Override
    protected void onStop() {
        super.onStop();
        ImmersionBar.with(this).destroy();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending posts such as the delayed calendar entrance and the keyboard show, so they
        // cannot run after the activity is destroyed.
        mHandler.removeCallbacksAndMessages(null);
        mThreadPoolManager.release();
    }


    private class DateClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            //日历View
            tvMonth.setClickable(false);
            tvWeekday.setClickable(false);
            showCalendarPop();
            tvMonth.setClickable(true);
            tvWeekday.setClickable(true);

        }
    }

    /**
     * Shows the calendar popup first, then starts the entrance animation 200 ms later on the
     * handler, giving the popup time to appear before the calendar scales in.
     */
    private void showCalendarPop() {
        if (mCalendarPop == null) {
            return;
        }
        mCalendarPop.setBackground(background).showAtLocation(container, Gravity.START|Gravity.TOP, 0, 0);
        mHandler.postDelayed(() -> calendarAnimation(mCalendarView, frameLayout, true), 200);
    }


    /**
     * Plays the calendar scale and the backdrop fade together for 500 ms: 0 to 1 on entry and 1 to
     * 0 on exit. Only the exit dismisses the popup, and it does so when the animation ends, so the
     * fade-out is visible.
     */
    private void calendarAnimation(View calendarView, View moveView, boolean enter) {
        float start = 0;
        float end = 0;
        if (enter) {
            start = 0;
            end = 1;
        } else {
            start = 1;
            end = 0;
        }

        //缩放动画
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(calendarView, "scaleY", start, end);
        //渐变动画
        ObjectAnimator alpha = ObjectAnimator.ofFloat(moveView, "alpha", start, end);
        //组合动画
        AnimatorSet merge = new AnimatorSet();
        merge.setDuration(500);
        merge.playTogether(scaleY, alpha);
        merge.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (calendarView != null) {
                    calendarView.clearAnimation();
                }
                if (moveView != null) {
                    moveView.clearAnimation();
                }

                if (!enter) {
                    mCalendarPop.dismiss();
                }

            }
        });
        merge.start();

    }


    /**
     * Finger position at ACTION_DOWN and the latest drag offset from it; these fields are shared
     * with PopupWindowTouchListener. A positive mTranslationY means the finger moved down.
     */
    private int mLastTouchY;
    private int mTranslationY;
    private int mTranslationX;
    private int mLastTouchX;

    /**
     * Lets the user drag the grid list vertically to close its popup. When the list itself can
     * still scroll in the drag direction, the touch is passed on so the list scrolls normally.
     */
    private class PopupWindowTouchListener implements View.OnTouchListener {

        View target;
        private boolean scrolling;

        PopupWindowTouchListener(View target) {
            this.target = target;
        }

        private long currentMS;
        private float startY;

        @Override
        public boolean onTouch(View v, MotionEvent event) {

            int touchX = (int) event.getX();
            int touchY = (int) event.getY();

            // Records where and when the gesture started. startY keeps the float position for the
            // 20 px threshold, while mLastTouchY keeps the int position for the offset.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                mLastTouchX = touchX;
                mLastTouchY = touchY;
                currentMS = System.currentTimeMillis();
                startY = event.getY();

            }

            if (event.getAction() == MotionEvent.ACTION_MOVE) {
                // Offset equals current Y minus start Y. From a down at 100 to a move at 460 the
                // offset is 360, a downward drag.
                mTranslationY = -(mLastTouchY - touchY);
                mTranslationX = -(mLastTouchX - touchX);

                // A downward drag while content is above, or an upward drag while content is
                // below, belongs to the RecyclerView, so false lets it handle the event.
                if ((mTranslationY > 0 && mCanScrollTop) || (mTranslationY < 0 && mCanScrollBottom)) {
                    scrolling = true;
                    return false;
                } else {
                    scrolling = false;
                }

                float currentY = event.getY();
                if (!scrolling) {
                    // Movements of 20 px or less are ignored, so small jitters during a tap
                    // neither move nor dim the list.
                    if (Math.abs(currentY - startY) > 20) {
                        target.setTranslationY(mTranslationY);
                        target.setAlpha(0.7f);
                    }

                }

            }

            if (event.getAction() == MotionEvent.ACTION_UP) {
                float currentY = event.getY();
                // If the gesture ended as a list scroll, any offset left from an earlier part of
                // the same gesture is undone.
                if (scrolling) {
                    target.setTranslationY(0);
                    target.setAlpha(1);
                    return false;
                }

                if (Math.abs(currentY - startY) > 20) {
                    // Past 300 px the popup is thrown out; a shorter drag springs back. With a
                    // down at 100 and an up at 460 (offset 360) the popup closes; with an up at
                    // 300 (offset 200) the list returns to its place.
                    if (Math.abs(mTranslationY) > 300) {
                        removePopupWindowAnimation(target, mTranslationY);
                    } else {
                        resetCallBackAnimation(target, mTranslationY);
                    }
                    // Returning true consumes the release so it is not also treated as a tap on an
                    // icon.
                    return true;
                }

            }
            return false;
        }


        /**
         * Slides the view from its current offset a full view height further in the drag
         * direction: down for a positive start, up for a negative one. It then resets translation
         * and alpha before dismissing, so the list sits in place the next time the grid popup
         * opens.
         */
        private void removePopupWindowAnimation(View target, float start) {
            ObjectAnimator animator = ObjectAnimator.ofFloat(target, "translationY", start, start > 0 ? target.getHeight() : -target.getHeight());
            animator.setDuration(500);
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    target.setTranslationY(0);
                    target.setAlpha(1);
                    target.clearAnimation();
                    if (mPopWindow != null) {
                        mPopWindow.dismiss();
                    }

                }
            });

            animator.start();
        }

        /**
         * Animates from the dragged offset back to 0 and from the dragging alpha of 0.7 back to 1
         * over 500 ms; the popup stays open.
         */
        private void resetCallBackAnimation(View target, float start) {
            //平移动画
            ObjectAnimator trans = ObjectAnimator.ofFloat(target, "translationY", start, 0);
            ObjectAnimator alpha = ObjectAnimator.ofFloat(target, "alpha", 0.7f, 1);
            AnimatorSet set = new AnimatorSet();
            set.setDuration(500);
            set.playTogether(trans, alpha);
            set.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    if (target != null) {
                        target.clearAnimation();
                    }
                }
            });

            set.start();

        }

    }


    /**
     * 搜索纠错模糊检索
     * @param searchKeyword 关键字
     */
    private synchronized void searchInfos(String searchKeyword) {

        // Clears earlier results and shows the full list first. A query that matches nothing
        // therefore leaves the full list visible instead of an empty one.
        if (searchList != null && searchList.size() > 0) {
            searchList.clear();
            mSearchAppIconAdapter.setList(mAppinfoEntities);
            mSearchAppIconAdapter.notifyDataSetChanged();
        }

        if (mAppinfoEntities != null && mAppinfoEntities.size() > 0) {
            for (AppinfoEntity appinfoEntity : mAppinfoEntities) {
                String appName = appinfoEntity.getAppName();
                for (int i = 0; i < searchKeyword.length(); i++) {
                    char c = searchKeyword.charAt(i);
                    String searStr = String.valueOf(c);
                    if (appName.contains(searStr)) {
                        searchList.add(appinfoEntity);
                        // break stops after the first matching character, so each app is added at
                        // most once per search.
                        break;
                    }
                }
            }
        }

        // The adapter switches to the result list only when there is at least one match.
        if (searchList != null && searchList.size() > 0) {
            mSearchAppIconAdapter.setList(searchList);
            mSearchAppIconAdapter.notifyDataSetChanged();
        }


    }
}
