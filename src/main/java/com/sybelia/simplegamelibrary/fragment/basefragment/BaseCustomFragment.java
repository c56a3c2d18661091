package com.sybelia.simplegamelibrary.fragment.basefragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import androidx.navigation.Navigation;

import com.sybelia.simplegamelibrary.R;
import com.sybelia.simplegamelibrary.databinding.FragmentBaseCustomBinding;

/**
 * A level screen: the title (titleResid) over a container that addView fills once it is laid out,
 * and mImageView, the ok or x mark, placed over the container.
 */
public abstract class BaseCustomFragment extends BaseFragment {

    protected FragmentBaseCustomBinding mBinding;
    protected ImageView mImageView;
    protected int titleResid;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = FragmentBaseCustomBinding.inflate(inflater, container, false);
        mImageView = mBinding.ivMark;
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (titleResid != 0) {
            mBinding.tvTitle.setText(titleResid);
        }
        mBinding.flContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mBinding.flContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                addView();
            }
        });
    }

    /**
     * Puts the level's views into mBinding.flContainer, which is laid out by then.
     */
    protected abstract void addView();

    /**
     * Back leaves the level for the level list.
     */
    @Override
    public boolean onBackPressed() {
        Navigation.findNavController(mBinding.getRoot()).navigate(R.id.action_to_navigation_home);
        return true;
    }
}
