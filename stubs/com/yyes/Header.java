// Stand-in for the maker's helper library (com.yyes): a title bar with back and right buttons.
package com.yyes;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.example.crazyicon.R;

public class Header extends FrameLayout {
    public TextView mTvTitle;
    public TextView mBtnLeft;
    public TextView mBtnRight;

    public Header(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.yyes_header, this, true);
        mTvTitle = findViewById(R.id.yyes_header_title);
        mBtnLeft = findViewById(R.id.yyes_header_left);
        mBtnRight = findViewById(R.id.yyes_header_right);
    }
}
