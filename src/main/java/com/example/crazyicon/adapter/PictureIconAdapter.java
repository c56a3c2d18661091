/*
 * Feeds a grid of image file paths to a RecyclerView, loading each cell's picture through Glide
 * from its path.
 */
package com.example.crazyicon.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.example.crazyicon.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the picture icons, one image file path per item.
 */
public class PictureIconAdapter extends RecyclerView.Adapter<PictureIconAdapter.ViewHolder> {
    private final Context mContext;
    /**
     * Starts empty, so the grid has zero items until setList is called.
     */
    private List<String> mPaths = new ArrayList<>();

    public PictureIconAdapter(Context context) {
        mContext = context;
    }

    public void setList(List<String> paths) {
        // Keeps the given list itself and redraws every cell; a null list would fail in
        // getItemCount.
        mPaths = paths;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_picture_icon, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Glide.with(mContext).load(mPaths.get(position)).into(holder.mImageView);
    }

    @Override
    public int getItemCount() {
        return mPaths.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView mImageView;

        ViewHolder(View itemView) {
            super(itemView);
            // The item layout's root must be the ImageView itself, or this cast throws.
            mImageView = (ImageView) itemView;
        }
    }
}
