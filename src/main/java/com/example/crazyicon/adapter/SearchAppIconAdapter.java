package com.example.crazyicon.adapter;

import android.content.Context;

import com.example.crazyicon.R;

/**
 * List of launcher apps (icon beside name) in the search pop. A tap reports the app's package and name.
 */
public class SearchAppIconAdapter extends ShowAppIconAdapter {

    public SearchAppIconAdapter(Context context) {
        super(context, R.layout.item_search_icon);
    }
}
