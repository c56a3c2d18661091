/*
 * Holds typed references to the views of fragment_base_custom. inflate builds the layout and
 * passes its root to bind. bind looks up each required child by id and throws a
 * NullPointerException naming the first id it cannot find. getRoot returns the root as a
 * ConstraintLayout.
 */
package com.sybelia.simplegamelibrary.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.sybelia.simplegamelibrary.R;
import com.sybelia.simplegamelibrary.customview.CustomTextView;

/**
 * Binding of layout fragment_base_custom, written by hand in the generated style.
 */
public final class FragmentBaseCustomBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout flContainer;

    @NonNull
    public final ImageView ivMark;

    /**
     * The same object as rootView, exposed publicly under the layout's own id name.
     */
    @NonNull
    public final ConstraintLayout rootview;

    @NonNull
    public final CustomTextView tvTitle;

    private FragmentBaseCustomBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout flContainer,
                                      @NonNull ImageView ivMark, @NonNull ConstraintLayout rootview,
                                      @NonNull CustomTextView tvTitle) {
        this.rootView = rootView;
        this.flContainer = flContainer;
        this.ivMark = ivMark;
        this.rootview = rootview;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentBaseCustomBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching; it is added afterwards. parent must not be null when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_base_custom, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentBaseCustomBinding bind(@NonNull View rootView) {
        int id;
        // A labelled block. A missing view breaks out of it with id still holding the failing id,
        // which the message after the block then reports.
        missingId:
        {
            id = R.id.fl_container;
            FrameLayout flContainer = rootView.findViewById(id);
            if (flContainer == null) {
                break missingId;
            }

            id = R.id.iv_mark;
            ImageView ivMark = rootView.findViewById(id);
            if (ivMark == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the given root is not a ConstraintLayout.
            ConstraintLayout rootview = (ConstraintLayout) rootView;

            id = R.id.tv_title;
            CustomTextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            return new FragmentBaseCustomBinding((ConstraintLayout) rootView, flContainer, ivMark, rootview, tvTitle);
        }
        // getResourceName gives the full name, in the form package:type/entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
