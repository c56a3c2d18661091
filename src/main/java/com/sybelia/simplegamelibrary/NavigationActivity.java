/*
 * Runs the game screen. It builds a NavController on the nav host view and loads the game graph,
 * while the top bar shows lives, level and countdown. Lives persist in shared preferences under
 * life_num, so they carry over between sessions. Screens call update, updateCheckPoint and
 * setLifeNum to refresh the bar, and back-key handling is offered to currentFragment first.
 */
package com.sybelia.simplegamelibrary;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.example.crazyicon.utils.SharedPreferencesUtil;
import com.sybelia.simplegamelibrary.fragment.HomeFragment;
import com.sybelia.simplegamelibrary.fragment.basefragment.BaseFragment;

/**
 * The game: hosts the navigation graph (the level list, then the levels) under a bar that shows
 * the lives, the level and its countdown.
 */
public class NavigationActivity extends FragmentActivity {

    /**
     * Lives shown before any count has been saved.
     */
    private static final int LIFE_NUM = 3;

    /** The screen shown; its onResume sets it. */
    public BaseFragment currentFragment;

    private TextView mTvLife;
    private TextView mTvCheckPoint;
    private TextView mTvTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_navigation);
        mTvLife = findViewById(R.id.tv_life);
        mTvCheckPoint = findViewById(R.id.tv_check_point);
        mTvTime = findViewById(R.id.tv_time);
        showLife();

        // Attaching the controller to the host view lets code under that view find it; the graph
        // is set last, which shows its start screen.
        NavController navController = new NavController(this, R.id.nav_host_fragment);
        Navigation.setViewNavController(findViewById(R.id.nav_host_fragment), navController);
        navController.setGraph(R.xml.mobile_navigation);
    }

    /**
     * The level list shows no level or countdown.
     */
    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        // Hides the level and countdown when the level list attaches; updateCheckPoint shows them
        // again for a level.
        if (fragment instanceof HomeFragment) {
            mTvCheckPoint.setVisibility(View.GONE);
            mTvTime.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        // The shown screen may take the back key; with no screen set, or one that declines it, the
        // default back handling runs.
        if (currentFragment == null || !currentFragment.onBackPressed()) {
            super.onBackPressed();
        }
    }

    /**
     * Shows the countdown, in seconds left.
     */
    public void update(int time) {
        mTvTime.setText(getString(R.string.count_down_time, time));
    }

    /**
     * Shows the level being played.
     */
    public void updateCheckPoint(int checkPoint) {
        mTvCheckPoint.setText(getString(R.string.check_point_open, checkPoint));
        mTvCheckPoint.setVisibility(View.VISIBLE);
        // Blank until the first update call fills in the seconds.
        mTvTime.setText("");
        mTvTime.setVisibility(View.VISIBLE);
    }

    public int getLifeNum() {
        return SharedPreferencesUtil.getInstance(getApplicationContext()).getInt("life_num", LIFE_NUM);
    }

    public void setLifeNum(int lifeNum) {
        // Saved first, so showLife reads the new value back.
        SharedPreferencesUtil.getInstance(getApplicationContext()).putData("life_num", lifeNum);
        showLife();
    }

    private void showLife() {
        mTvLife.setText(getString(R.string.life_num, getLifeNum()));
    }

    /**
     * Offers the game to share through a chooser.
     */
    public void shareWithbar() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_text));
        startActivity(Intent.createChooser(intent, getString(R.string.share_title)));
    }
}
