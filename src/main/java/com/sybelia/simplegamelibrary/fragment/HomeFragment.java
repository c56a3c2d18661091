/*
 * The level list. Each onCreate rebuilds the static sCheckPoints from the check_points array and
 * reads the stored current level. A three-column grid then shows one item per level: passed, open
 * or locked. Tapping an open item navigates to the destination named "navigation_" plus the
 * level's type and number, passing the level in the arguments. The static getters and setters let
 * level screens read the shared list and change the current level.
 */
package com.sybelia.simplegamelibrary.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.navigation.Navigation;

import com.example.crazyicon.utils.SharedPreferencesUtil;
import com.sybelia.simplegamelibrary.R;
import com.sybelia.simplegamelibrary.entity.CheckPointEntity;
import com.sybelia.simplegamelibrary.fragment.basefragment.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The level list. The levels are the check_points array (a level screen each, named by type and
 * number as in the navigation graph); levels up to the current one open, passed ones are marked.
 */
public class HomeFragment extends BaseFragment {

    /**
     * Static, so the level screens can reach it through the static methods below after this
     * fragment has filled it.
     */
    private static final List<CheckPointEntity> sCheckPoints = new ArrayList<>();
    private static int sCurrentLevel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cleared first, so a recreated fragment does not add the levels a second time.
        sCheckPoints.clear();
        for (String checkPoint : getResources().getStringArray(R.array.check_points)) {
            // Splits each entry into its letters and its digits. For example, "t6" gives type "t"
            // and number 6, and "a1b2" gives "ab" and 12. An entry with no digits makes parseInt
            // fail.
            sCheckPoints.add(new CheckPointEntity(getContext(), checkPoint.replaceAll("[0-9]", ""),
                    Integer.parseInt(checkPoint.replaceAll("[^0-9]", ""))));
        }
        // With nothing stored under current_check_point, the first level's number is used. The
        // array must therefore have at least one entry.
        sCurrentLevel = SharedPreferencesUtil.getInstance(getContext().getApplicationContext())
                .getInt("current_check_point", sCheckPoints.get(0).getPointNum());
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        ((TextView) view.findViewById(R.id.tv_current_level)).setText(getString(R.string.current_level, sCurrentLevel));
        RecyclerView recyclerView = view.findViewById(R.id.rv_check_point);
        // Three levels per row.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        recyclerView.setAdapter(new RecyclerView.Adapter<CheckPointHolder>() {
            @NonNull
            @Override
            public CheckPointHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new CheckPointHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_check_point, parent, false));
            }

            @Override
            public void onBindViewHolder(@NonNull CheckPointHolder holder, int position) {
                bindCheckPoint(holder.itemView, sCheckPoints.get(position));
            }

            @Override
            public int getItemCount() {
                return sCheckPoints.size();
            }
        });
        return view;
    }

    private void bindCheckPoint(View itemView, final CheckPointEntity entity) {
        TextView textView = (TextView) itemView;
        // A level is open when its number is at most the current level, or when it has been
        // passed. For example, with current level 4, level 3 is open, while level 7 is open only
        // once passed.
        final boolean open = entity.getPointNum() <= sCurrentLevel || entity.isUnlock();
        // The same order decides both the text and the colour: passed first, then open, then
        // locked.
        textView.setText(getString(entity.isUnlock() ? R.string.check_point_passed
                : open ? R.string.check_point_open : R.string.check_point_locked, entity.getPointNum()));
        textView.setBackgroundColor(ContextCompat.getColor(itemView.getContext(), entity.isUnlock() ? R.color.check_point_passed
                : open ? R.color.check_point_open : R.color.check_point_locked));
        // A disabled item does not respond to taps, so only open levels reach openCheckPoint.
        textView.setEnabled(open);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openCheckPoint(entity);
            }
        });
    }

    private void openCheckPoint(CheckPointEntity entity) {
        Bundle bundle = new Bundle();
        bundle.putInt("pointnum", entity.getPointNum());
        bundle.putParcelable("check_point", entity);
        // Looks up the destination id by its resource name. For example, type "t" and number 6
        // give the id navigation_t6.
        int destination = getResources().getIdentifier("navigation_" + entity.getType() + entity.getPointNum(),
                "id", getContext().getPackageName());
        Navigation.findNavController(getView()).navigate(destination, bundle);
    }

    /**
     * The list leaves the app.
     */
    @Override
    public boolean onBackPressed() {
        // Returning false leaves the back press to the host.
        return false;
    }

    public static int getCurrentLevel() {
        return sCurrentLevel;
    }

    /**
     * The caller stores it as current_check_point.
     */
    public static void setCurrentLevel(int currentLevel) {
        sCurrentLevel = currentLevel;
    }

    /**
     * The number of the last level.
     */
    public static int getmCheckPointAllNum() {
        // Takes the last entry in array order, not the largest number.
        return sCheckPoints.get(sCheckPoints.size() - 1).getPointNum();
    }

    /**
     * The level numbered index + 1, or null when there is none.
     */
    public static CheckPointEntity getmCheckPointEntity(int index) {
        for (CheckPointEntity entity : sCheckPoints) {
            // index is zero-based: 0 finds level 1.
            if (entity.getPointNum() == index + 1) {
                return entity;
            }
        }
        return null;
    }

    /**
     * Nothing to tell: a level replaces the list, and the list reads the stored progress each time
     * it is created.
     */
    public static void notifyPageData() {
    }

    /**
     * Holds only the item view, because bindCheckPoint sets everything on it each time.
     */
    static class CheckPointHolder extends RecyclerView.ViewHolder {
        CheckPointHolder(View itemView) {
            super(itemView);
        }
    }
}
