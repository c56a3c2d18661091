/*
 * Serves as the shared base for level screens. It reads the level number and checkpoint passed in
 * the arguments, keeps an interstitial ad loaded while SevenUtils.isload reports "1", and runs a
 * TIME-second JumpCountDownTimer whenever a level is resumed with no dialog open. A timeout costs
 * one life and opens TimeOutDialog, and having no lives opens GetLifeDialog. Passing a level goes
 * through showDialog, saveData and next, which store progress and navigate with an action id built
 * from checkpoint fields. MediaManager is created in onResume and released in onPause.
 * mCountDownTimer is null whenever no countdown is running, and pauseCountDown and
 * restartCountDown hand the remaining time through mPauseTime.
 */
package com.sybelia.simplegamelibrary.fragment.basefragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.TypedValue;
import android.view.View;
import android.widget.Toast;

import androidx.navigation.Navigation;

import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;
import com.sybelia.simplegamelibrary.JumpCountDownTimer;
import com.sybelia.simplegamelibrary.NavigationActivity;
import com.sybelia.simplegamelibrary.R;
import com.sybelia.simplegamelibrary.dialog.BaseDialog;
import com.sybelia.simplegamelibrary.dialog.ClearanceDialog;
import com.sybelia.simplegamelibrary.dialog.GetLifeDialog;
import com.sybelia.simplegamelibrary.dialog.PassDialog;
import com.sybelia.simplegamelibrary.dialog.TimeOutDialog;
import com.sybelia.simplegamelibrary.entity.CheckPointEntity;
import com.sybelia.simplegamelibrary.fragment.HomeFragment;
import com.sybelia.simplegamelibrary.utils.DoubleClickUtils;
import com.sybelia.simplegamelibrary.utils.MediaManager;
import com.example.crazyicon.utils.SharedPreferencesUtil;
import com.yyes.gdt.YYUtils;

import com.example.crazyicon.SevenUtils;

import java.util.Objects;

public abstract class BaseFragment extends Fragment implements JumpCountDownTimer.Callback {

    /**
     * Length of each level's countdown in seconds.
     */
    private static final int TIME = 20;
    /**
     * Remaining time saved by pauseCountDown; it is 0 until the first pause.
     */
    private int mPauseTime;
    protected CheckPointEntity mCheckPointEntity;
    protected MediaManager mMediaManager;
    private JumpCountDownTimer mCountDownTimer;
    protected int mPointnum;
    protected String tipStr;
    private NavigationActivity mActivity;
    UnifiedInterstitialAD mUnifiedInterstitialAD;
    /**
     * Set by the dialog handlers to pick the branch taken after an ad: 1 grants a life, 3 skips
     * the level.
     */
    private int adNum = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // next() fills the "pointnum" and "check_point" keys; without arguments, mPointnum stays 0
        // and mCheckPointEntity stays null.
        Bundle arguments = getArguments();
        if (arguments != null) {
            mPointnum = arguments.getInt("pointnum");
            mCheckPointEntity = arguments.getParcelable("check_point");
            if (getActivity() instanceof NavigationActivity)
                ((NavigationActivity) getActivity()).updateCheckPoint(mPointnum);
        }
        // The ad is created only when isload returns "1", and onADClosed reloads it so a later
        // show has one ready.
        if (SevenUtils.isload(getContext()).equalsIgnoreCase("1")) {
            if (mUnifiedInterstitialAD == null) {
                mUnifiedInterstitialAD = YYUtils.showInerstitial2(getActivity(), new UnifiedInterstitialADListener() {
                    @Override
                    public void onADReceive() {

                    }

                    @Override
                    public void onVideoCached() {

                    }

                    @Override
                    public void onNoAD(AdError adError) {

                    }

                    @Override
                    public void onADOpened() {

                    }

                    @Override
                    public void onADExposure() {

                    }

                    @Override
                    public void onADClicked() {

                    }

                    @Override
                    public void onADLeftApplication() {

                    }

                    @Override
                    public void onADClosed() {
                        mUnifiedInterstitialAD.loadAD();
                    }

                    @Override
                    public void onRenderSuccess() {

                    }

                    @Override
                    public void onRenderFail() {

                    }
                }, null);
                mUnifiedInterstitialAD.loadAD();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancels the timer without saving the remaining time, so returning to the level starts a
        // fresh TIME countdown.
        mMediaManager.release();
        mMediaManager = null;
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() instanceof NavigationActivity) {
            mActivity = (NavigationActivity) getActivity();
            mActivity.currentFragment = this;
            // HomeFragment never runs the countdown, nor does a level while one of its dialogs is
            // open: the dialog's buttons decide what comes next.
            boolean dialogShown = false;
            // Dialogs are shown on this same fragment manager, so an open BaseDialog appears in
            // this list and blocks the restart.
            for (Fragment fragment : getFragmentManager().getFragments())
                dialogShown |= fragment instanceof BaseDialog;
            if (!(this instanceof HomeFragment) && !dialogShown) {
                startCountDown(TIME);
            }
        }
        if (mMediaManager == null)
            mMediaManager = new MediaManager(getContext());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mUnifiedInterstitialAD != null)
            mUnifiedInterstitialAD.destroy();
    }

    /**
     * Runs for time*1000+100 ms with 1000 ms ticks; for example, 20 gives 20100 ms. It creates a
     * timer only when none exists, so repeated calls never stack. With no lives left, it opens
     * GetLifeDialog instead.
     */
    private void startCountDown(int time) {
        if (mActivity.getLifeNum() > 0) {
            if (mCountDownTimer == null) {
                mCountDownTimer = new JumpCountDownTimer(this, time * 1000 + 100, 1000);
                mCountDownTimer.start();
            }
        } else {
            showGetLifeDialog();
        }
    }


    public abstract boolean onBackPressed();

    /**
     * Pauses the countdown while the dialog is open. Cancel and back go home, and dismiss goes
     * home only when isSuccess is true.
     */
    public void showGetLifeDialog() {
        GetLifeDialog dialog = new GetLifeDialog();
        dialog.show(getFragmentManager(), "get_life_dialog_tag");
        pauseCountDown();
        dialog.setOnClickListener(new GetLifeDialog.GetLifeClickEvent() {
            @Override
            public void dismiss(BaseDialog dialog, boolean isSuccess) {
                if (isSuccess)
                    backToHome();
            }

            @Override
            public void cancel(GetLifeDialog dialog) {
                backToHome();
            }

            @Override
            public void back(GetLifeDialog dialog) {
                backToHome();
            }

            @Override
            public void share(GetLifeDialog dialog) {
                FragmentActivity activity = getActivity();
                if (activity instanceof NavigationActivity)
                    ((NavigationActivity) activity).shareWithbar();
            }

            @Override
            public void watchTv(GetLifeDialog dialog) {
                // startCountDown(TIME) creates a new timer because pauseCountDown cleared the old
                // one, so the following restartCountDown finds a timer already running and does
                // nothing.
                adNum = 1;

                if (SevenUtils.isload(getActivity()).equalsIgnoreCase("1")) {
                    mUnifiedInterstitialAD.show();
                    if (adNum == 1) {
                        mActivity.setLifeNum(mActivity.getLifeNum() + 1);
                        startCountDown(TIME);
                        restartCountDown();
                    } else if (adNum == 3) {
                        Toast.makeText(getContext(), "看视频跳过", Toast.LENGTH_SHORT).show();
                        saveData();
                        next();
                    }
                }


            }
        });
    }

    /**
     * Unlike showGetLifeDialog, cancel here resumes the paused countdown instead of leaving the
     * level.
     */
    public void showGetLifeDialog2() {
        GetLifeDialog dialog = GetLifeDialog.newInstance(getString(R.string.get_life_text1));
        dialog.show(getFragmentManager(), "get_life_dialog_tag");
        pauseCountDown();
        dialog.setOnClickListener(new GetLifeDialog.GetLifeClickEvent() {
            @Override
            public void dismiss(BaseDialog dialog, boolean isSuccess) {
            }

            @Override
            public void cancel(GetLifeDialog dialog) {
                restartCountDown();
            }

            @Override
            public void back(GetLifeDialog dialog) {
                backToHome();
            }

            @Override
            public void share(GetLifeDialog dialog) {
                FragmentActivity activity = getActivity();
                if (activity instanceof NavigationActivity)
                    ((NavigationActivity) activity).shareWithbar();
            }

            @Override
            public void watchTv(GetLifeDialog dialog) {
                adNum = 1;
                if (SevenUtils.isload(getActivity()).equalsIgnoreCase("1")) {
                    if (adNum == 1) {
                        mActivity.setLifeNum(mActivity.getLifeNum() + 1);
                        startCountDown(TIME);
                        restartCountDown();
                    } else if (adNum == 3) {
                        Toast.makeText(getContext(), "看视频跳过", Toast.LENGTH_SHORT).show();
                        saveData();
                        next();
                    }
                    mUnifiedInterstitialAD.show();
                }
            }

        });
    }

    public String getTipStr() {
        return tipStr;
    }


    /**
     * Unlocks the checkpoint once, then advances the stored level only if this level is the
     * furthest reached and not the last. For example, with the current level 5, mPointnum 5 and 30
     * levels in total, it stores 6; replaying level 3 stores nothing. Finally it refreshes home
     * and stops the timer.
     */
    public void saveData() {
        if (!mCheckPointEntity.isUnlock()) {
            mCheckPointEntity.setUnlock(true);
            mCheckPointEntity.save();
        }

        if (HomeFragment.getCurrentLevel() <= mPointnum && (mPointnum < HomeFragment.getmCheckPointAllNum())) {
            SharedPreferencesUtil.getInstance(Objects.requireNonNull(getContext()).getApplicationContext()).putData("current_check_point", mPointnum + 1);
            HomeFragment.setCurrentLevel(mPointnum + 1);
        }
        HomeFragment.notifyPageData();
        complete();
    }


    /**
     * The 300 ms double-click guard drops a second call that arrives within that window, so only
     * one PassDialog opens.
     */
    protected void showDialog(String answerText) {
        if (DoubleClickUtils.isDoubleClick(300)) return;

        PassDialog dialog = PassDialog.newInstance(mPointnum, answerText);
        dialog.show(Objects.requireNonNull(getFragmentManager()), "pass_dialog_tag");
        dialog.setOnClickListener(new PassDialog.PassClickEvent() {

            @Override
            public void dismiss(BaseDialog dialog, boolean isSuccess) {
                if (isSuccess)
                    backToHome();
            }

            @Override
            public void nextLevel(PassDialog dialog) {
                next();
            }

            @Override
            public void back(PassDialog dialog) {
                backToHome();
            }

            @Override
            public void share(PassDialog dialog) {
                FragmentActivity activity = getActivity();
                if (activity instanceof NavigationActivity)
                    ((NavigationActivity) activity).shareWithbar();
            }
        });
    }


    /**
     * Returns without navigating when the fragment has no view.
     */
    private void backToHome() {
        View view = getView();
        if (view == null) {
            return;
        }
        Navigation.findNavController(view)
                .navigate(R.id.action_to_navigation_home);
    }

    /**
     * On the final level this shows ClearanceDialog instead of navigating. Otherwise the action
     * name joins both checkpoints' type and point number; for example, type "answer" with numbers
     * 6 and 7 gives "action_navigation_answer6_to_navigation_answer7".
     */
    public void next() {

        if (mPointnum == HomeFragment.getmCheckPointAllNum()) {
            ClearanceDialog dialog = new ClearanceDialog();
            dialog.show(getFragmentManager(), "clearance_dialog_tag");
            dialog.setOnClickListener(new ClearanceDialog.ClearanceClickEvent() {

                @Override
                public void dismiss(BaseDialog dialog, boolean isSuccess) {

                }

                @Override
                public void onRight(ClearanceDialog dialog) {
                    backToHome();
                }
            });
            return;
        }

        CheckPointEntity entity = HomeFragment.getmCheckPointEntity(mPointnum);
        String actionName = "action_navigation_" + mCheckPointEntity.getType() + mCheckPointEntity.getPointNum() + "_to_navigation_" + entity.getType() + entity.getPointNum();
        int action = getResources().getIdentifier(
                actionName, "id", Objects.requireNonNull(getContext()).getPackageName()
        );
        // getIdentifier returns 0 when no id has that name; the stack trace is only logged, and
        // the fragment stays on the current level.
        if (action == 0) {
            try {
                throw new java.lang.ClassNotFoundException("请检查navigation是否定义action:  " + actionName);
            } catch (java.lang.ClassNotFoundException e) {
                e.printStackTrace();
            }
            return;
        }
        Bundle bundle = new Bundle();
        // These are the arguments that the next fragment's onCreate reads.
        bundle.putInt("pointnum", mPointnum + 1);
        bundle.putParcelable("check_point", entity);
        Navigation.findNavController(Objects.requireNonNull(getView())).navigate(action, bundle);
    }

    /**
     * Converts dp to pixels using the screen density; for example, 24 dp at density 2 is 48 px.
     */
    public float dp2px(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }


    @Override
    public void updateTick(long time) {
        mActivity.update((int) time);
    }

    /**
     * Clears the timer first, so that a later startCountDown can create a new one, then takes one
     * life and shows the timeout dialog.
     */
    @Override
    public void onFinish() {
        mCountDownTimer.cancel();
        mCountDownTimer = null;
        mActivity.setLifeNum(mActivity.getLifeNum() - 1);
        timeOutDialog();
    }

    /**
     * restart starts a full TIME countdown, or GetLifeDialog if no lives remain. skipLevel only
     * acts when isload returns "1"; it then saves, moves to the next level and shows the ad.
     */
    private void timeOutDialog() {
        TimeOutDialog dialog = new TimeOutDialog();
        dialog.show(getFragmentManager(), "time_out_dialog_tag");
        dialog.setOnClickListener(new TimeOutDialog.TimeOutClickEvent() {
            @Override
            public void dismiss(BaseDialog dialog, boolean isSuccess) {
                if (isSuccess)
                    backToHome();
            }

            @Override
            public void back(TimeOutDialog dialog) {
                backToHome();
            }

            @Override
            public void share(TimeOutDialog dialog) {
                FragmentActivity activity = getActivity();
                if (activity instanceof NavigationActivity)
                    ((NavigationActivity) activity).shareWithbar();
            }

            @Override
            public void cancel(TimeOutDialog dialog) {
                backToHome();
            }

            @Override
            public void restart(TimeOutDialog dialog) {
                startCountDown(TIME);
            }

            @Override
            public void skipLevel(TimeOutDialog dialog) {
                adNum = 3;

                if (SevenUtils.isload(getActivity()).equalsIgnoreCase("1")) {

                    if (adNum == 1) {
                        mActivity.setLifeNum(mActivity.getLifeNum() + 1);
                        startCountDown(TIME);
                        restartCountDown();
                    } else if (adNum == 3) {
                        Toast.makeText(getContext(), "看视频跳过", Toast.LENGTH_SHORT).show();
                        saveData();
                        next();
                    }
                    mUnifiedInterstitialAD.show();
                }

            }
        });
    }


    /**
     * Does nothing when no timer is running, so a second call keeps the first saved remaining
     * time.
     */
    public void pauseCountDown() {
        if (mCountDownTimer != null) {
            mPauseTime = mCountDownTimer.getCurrentTime();
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
    }

    /**
     * Does nothing if a timer is already running, because startCountDown only creates one when
     * mCountDownTimer is null.
     */
    public void restartCountDown() {
        startCountDown(mPauseTime);
    }

    /**
     * Stops the countdown without saving the remaining time; saveData calls this once a level is
     * passed.
     */
    public void complete() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
    }

}
