/*
 * Lists launcher apps as icon-and-name rows in the layout given at construction, item_show_icon by
 * default. A tap on a row passes its app's package and name to the listener, if one is set.
 * SearchAppIconAdapter reuses this class with its own row layout.
 */
package com.example.crazyicon.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.crazyicon.R;
import com.example.crazyicon.entity.AppinfoEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of every launcher app (icon over name) in the all-icons pop. A tap reports the app's package and name.
 */
public class ShowAppIconAdapter extends RecyclerView.Adapter<ShowAppIconAdapter.ViewHolder> {
    private final Context mContext;
    private final int mLayout;
    private List<AppinfoEntity> mList = new ArrayList<>();
    private OnItemClickListener mListener;

    public interface OnItemClickListener {
        void onItemClick(String packageName, String appName);
    }

    public ShowAppIconAdapter(Context context) {
        this(context, R.layout.item_show_icon);
    }

    /**
     * Package-private, so classes in this package, such as SearchAppIconAdapter, can pick another
     * row layout.
     */
    ShowAppIconAdapter(Context context, int layout) {
        mContext = context;
        mLayout = layout;
    }

    public void setList(List<AppinfoEntity> list) {
        // Takes a copy, so later changes to the caller's list do not reach the rows; null becomes
        // an empty list.
        mList = list == null ? new ArrayList<>() : new ArrayList<>(list);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(mLayout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        AppinfoEntity entity = mList.get(position);
        byte[] icon = entity.getIconBytes();
        // Decodes the icon bytes on every bind; an app with no icon bytes gets its image cleared,
        // so a recycled row shows no stale icon.
        holder.ivIcon.setImageBitmap(icon == null ? null : BitmapFactory.decodeByteArray(icon, 0, icon.length));
        holder.tvName.setText(entity.getAppName());
        holder.itemView.setOnClickListener(v -> {
            // Checked at tap time, so a listener set after binding still receives taps.
            if (mListener != null) {
                mListener.onItemClick(entity.getPackageName(), entity.getAppName());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final AppCompatImageView ivIcon;
        final AppCompatTextView tvName;

        ViewHolder(View itemView) {
            super(itemView);
            ivIcon = itemView.findViewById(R.id.iv_icon);
            tvName = itemView.findViewById(R.id.tv_name);
        }
    }
}
