/*
 * Manages the pictures used as floating icons. The grid shows the image files found in the picture
 * icon folder. Adding or deleting files is each followed by reloading the grid and telling the
 * shared assets manager to reload its picture icons. Adds go through the picker launched with
 * REQUEST_PICTURE and come back in onActivityResult, while deletes wait for the dialog's confirm.
 */
package com.example.crazyicon;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.crazyicon.adapter.PictureIconAdapter;
import com.example.crazyicon.dialog.AlertDialogFragment;
import com.example.crazyicon.utils.FileUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.tools.PictureFileUtils;

import java.util.List;

/**
 * The user's own pictures used as floating icons: the files of the CrazyPicIcon folder
 * (TYPE_DIR_PICICON).
 * fb_add adds one through the picture picker, ib_delete deletes them all after a confirm dialog.
 */
public class SelectPictureIconActivity extends AppCompatActivity {
    /**
     * Request code that ties the picker's result in onActivityResult to addPicIcon.
     */
    private static final int REQUEST_PICTURE = 188;

    @BindView(R.id.rv_pic_icon)
    RecyclerView mRecyclerView;
    @BindView(R.id.ib_delete)
    AppCompatImageButton ibDelete;
    @BindView(R.id.tv_prompt)
    AppCompatTextView tvPrompt;
    @BindView(R.id.pb_appicon)
    ProgressBar pbAppicon;

    private PictureIconAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_picture_icon);
        // Must follow setContentView, since the bound fields are looked up in the inflated layout.
        ButterKnife.bind(this);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        mAdapter = new PictureIconAdapter(this);
        mRecyclerView.setAdapter(mAdapter);
        showPictureIcons();
    }

    private void showPictureIcons() {
        // Reads the folder afresh on each call, so the grid shows what is on disk at that moment;
        // an empty folder shows the tv_prompt text instead.
        List<String> paths = FileUtil.getDirFiles(FileUtil.TYPE_DIR_PICICON, this);
        mAdapter.setList(paths);
        tvPrompt.setVisibility(paths.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @OnClick(R.id.fb_add)
    public void addPicIcon() {
        // Opens the gallery for a single image and saves its compressed copy into the same folder
        // that showPictureIcons reads.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_QQ_style)
                .maxSelectNum(1)
                .selectionMode(1)
                .compress(true)
                .compressSavePath(FileUtil.getPath(FileUtil.TYPE_DIR_PICICON, this))
                .forResult(REQUEST_PICTURE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or one with no data, leaves the grid and the floating icons as they
        // are.
        if (requestCode == REQUEST_PICTURE && resultCode == RESULT_OK && data != null) {
            // The picker copies the picture into the CrazyPicIcon folder.
            PictureSelector.obtainMultipleResult(data);
            showPictureIcons();
            CrazyIconApplication.mAssetsManager.updatePictureIcons();
        }
    }

    @OnClick(R.id.ib_delete)
    public void deleteAllIcon() {
        AlertDialogFragment dialog = AlertDialogFragment.newInstance("删除图片图标", "确定删除全部图片图标吗？");
        // Runs only when the dialog's delete action is chosen; dismissing the dialog deletes
        // nothing.
        dialog.setDeleteClickListener(() -> {
            FileUtil.deleteFiles(FileUtil.TYPE_DIR_PICICON, this);
            showPictureIcons();
            CrazyIconApplication.mAssetsManager.updatePictureIcons();
        });
        dialog.show(getSupportFragmentManager(), "delete_all_icon");
    }

    @OnClick(R.id.ib_setting_toolbar_back)
    public void backPress() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the picker's cache directory when the screen goes away.
        PictureFileUtils.deleteCacheDirFile(this);
    }
}
