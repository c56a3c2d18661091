package com.example.crazyicon;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import com.example.crazyicon.adapter.SelectAppIconAdapter;
import com.example.crazyicon.entity.AppinfoEntity;
import com.example.crazyicon.utils.AppInfoManager;
import com.example.crazyicon.utils.FileUtil;

import java.util.List;

/**
 * Lists every launcher app with the floating ones checked. Each change is saved as selected_icon
 * and the floating icons are reloaded from it.
 */
public class SelectAppIconActivity extends BaseActivity {
    private SelectAppIconAdapter mAdapter;
    private ProgressBar mProgressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_app_icon);
        setMyTitle(getString(R.string.select_app_icon_title));
        mProgressBar = findViewById(R.id.pb_appicon);

        RecyclerView recyclerView = findViewById(R.id.rv_app_icon);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        mAdapter = new SelectAppIconAdapter(this);
        mAdapter.setOnSelectChangeListener(selected -> {
            FileUtil.save(getApplicationContext(), selected, "selected_icon", FileUtil.TYPE_DIR_APPICON);
            CrazyIconApplication.mAssetsManager.updateSelectAppIcons();
        });
        recyclerView.setAdapter(mAdapter);

        // Off the UI thread: the saved selection is read from disk and, if the app list is not
        // scanned yet, the launcher apps are scanned here.
        CrazyIconApplication.mAssetsManager.execute(() -> {
            List<AppinfoEntity> allApps = CrazyIconApplication.mAssetsManager.getAllLauncherAppInfos();
            if (allApps == null || allApps.isEmpty()) {
                allApps = AppInfoManager.getInstance().getAllLauncherAppInfo(getApplicationContext());
            }
            List<AppinfoEntity> selected = FileUtil.load(getApplicationContext(), "selected_icon", FileUtil.TYPE_DIR_APPICON);
            List<AppinfoEntity> apps = allApps;
            runOnUiThread(() -> {
                mAdapter.setList(apps, selected);
                mProgressBar.setVisibility(View.GONE);
            });
        });
    }
}
