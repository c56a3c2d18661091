// Stand-in for the maker's helper library (com.yyes): its remote ad settings. There is no
// remote here, so nothing is fetched and every answer is null.
package com.yyes;

import android.content.Context;

public class ParamManager {
    private static final ParamManager INSTANCE = new ParamManager();

    public static ParamManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String typeApp, String channel, int id) {
    }

    public void getSetAd(Context context, int id) {
    }

    public String getAdType(String type) {
        return null;
    }

    public String getChannelIsOpen() {
        return null;
    }
}
