// Stand-in for androidx.navigation.NavController (android.arch.navigation is not served, and its androidx
// successor hosts androidx fragments only): reads a navigation graph from an XML resource and shows its
// destinations as support fragments in one container of a FragmentActivity.
package androidx.navigation;

import android.content.res.XmlResourceParser;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.SparseArray;
import android.util.SparseIntArray;

import org.xmlpull.v1.XmlPullParser;

public class NavController {

    private static final String ANDROID = "http://schemas.android.com/apk/res/android";
    private static final String APP = "http://schemas.android.com/apk/res-auto";

    private final FragmentActivity mActivity;
    private final int mContainerId;
    /** destination id to fragment class name */
    private final SparseArray<String> mDestinations = new SparseArray<>();
    /** action id to destination id */
    private final SparseIntArray mActions = new SparseIntArray();

    public NavController(FragmentActivity activity, int containerId) {
        mActivity = activity;
        mContainerId = containerId;
    }

    /**
     * Reads the graph (navigation, fragment and action elements) and shows its start destination.
     */
    public void setGraph(int graphResId) {
        int startDestination = 0;
        try (XmlResourceParser parser = mActivity.getResources().getXml(graphResId)) {
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    String tag = parser.getName();
                    if ("navigation".equals(tag)) {
                        startDestination = parser.getAttributeResourceValue(APP, "startDestination", 0);
                    } else if ("fragment".equals(tag)) {
                        mDestinations.put(parser.getAttributeResourceValue(ANDROID, "id", 0),
                                parser.getAttributeValue(ANDROID, "name"));
                    } else if ("action".equals(tag)) {
                        mActions.put(parser.getAttributeResourceValue(ANDROID, "id", 0),
                                parser.getAttributeResourceValue(APP, "destination", 0));
                    }
                }
            }
        } catch (Exception e) {
            throw new IllegalArgumentException("Cannot read navigation graph " + graphResId, e);
        }
        show(startDestination, null);
    }

    public void navigate(int resId) {
        navigate(resId, null);
    }

    /**
     * resId is an action of the graph or a destination.
     */
    public void navigate(int resId, Bundle args) {
        int destination = mActions.get(resId, 0);
        if (destination == 0 && mDestinations.get(resId) != null) {
            destination = resId;
        }
        if (destination == 0) {
            throw new IllegalArgumentException("navigation destination 0x"
                    + Integer.toHexString(resId) + " is unknown to this NavController");
        }
        show(destination, args);
    }

    private void show(int destination, Bundle args) {
        Fragment fragment = Fragment.instantiate(mActivity, mDestinations.get(destination), args);
        mActivity.getSupportFragmentManager().beginTransaction()
                .replace(mContainerId, fragment)
                .commit();
    }
}
