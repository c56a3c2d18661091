/*
 * Holds the launcher app list and a set of checked keys. setList loads both, and a tap on a row
 * flips that row's key and hands the listener a fresh list of the checked apps. Checked state
 * lives only in mSelectedKeys, not in the entities, so it survives row recycling and new entity
 * objects.
 */
package com.example.crazyicon.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.crazyicon.R;
import com.example.crazyicon.entity.AppinfoEntity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Every launcher app with a check box; a tap toggles it and reports the checked apps in list order.
 * Apps are matched by package and label, as their bubbles are drawn anew on each scan.
 */
public class SelectAppIconAdapter extends RecyclerView.Adapter<SelectAppIconAdapter.ViewHolder> {
    private final Context mContext;
    private List<AppinfoEntity> mList = new ArrayList<>();
    /**
     * Keys of checked apps as built by key(); being a set, checking the same app twice cannot
     * duplicate it.
     */
    private final Set<String> mSelectedKeys = new HashSet<>();
    private OnSelectChangeListener mListener;

    public interface OnSelectChangeListener {
        void onSelectChange(List<AppinfoEntity> selected);
    }

    public SelectAppIconAdapter(Context context) {
        mContext = context;
    }

    public void setOnSelectChangeListener(OnSelectChangeListener listener) {
        mListener = listener;
    }

    /**
     * Replaces both the rows and the checks; a null selected list leaves nothing checked.
     */
    public void setList(List<AppinfoEntity> list, List<AppinfoEntity> selected) {
        mList = list;
        mSelectedKeys.clear();
        if (selected != null) {
            for (AppinfoEntity entity : selected) {
                mSelectedKeys.add(key(entity));
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Example: package com.example.cam labelled Camera gives com.example.cam/Camera, so two
     * launcher entries of one package with different labels are checked separately.
     */
    private static String key(AppinfoEntity entity) {
        return entity.getPackageName() + "/" + entity.getAppName();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_select_app_icon, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        AppinfoEntity entity = mList.get(position);
        Glide.with(mContext).load(entity.getIconBytes()).into(holder.mIcon);
        holder.mName.setText(entity.getAppName());
        holder.mCheckBox.setChecked(mSelectedKeys.contains(key(entity)));
        holder.itemView.setOnClickListener(v -> {
            // Reads the position at click time, because the holder may have been rebound to
            // another row since this listener was set.
            String key = key(mList.get(holder.getAdapterPosition()));
            // remove returns false when the key was not checked, so one call both unchecks and
            // detects the add case.
            if (!mSelectedKeys.remove(key)) {
                mSelectedKeys.add(key);
            }
            holder.mCheckBox.setChecked(mSelectedKeys.contains(key));
            if (mListener != null) {
                List<AppinfoEntity> selected = new ArrayList<>();
                // Walking mList rather than the set gives the listener the apps in list order;
                // keys of apps no longer in the list are left out.
                for (AppinfoEntity appinfo : mList) {
                    if (mSelectedKeys.contains(key(appinfo))) {
                        selected.add(appinfo);
                    }
                }
                mListener.onSelectChange(selected);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView mIcon;
        final TextView mName;
        final CheckBox mCheckBox;

        ViewHolder(View itemView) {
            super(itemView);
            mIcon = itemView.findViewById(R.id.iv_app_icon);
            mName = itemView.findViewById(R.id.tv_app_name);
            mCheckBox = itemView.findViewById(R.id.cb_app_icon);
        }
    }
}
