// Stand-in for androidx.navigation.Navigation (android.arch.navigation is not served, and its androidx
// successor hosts androidx fragments only): finds the NavController that a view's container was given.
package androidx.navigation;

import android.view.View;
import android.view.ViewParent;

import java.util.Map;
import java.util.WeakHashMap;

public final class Navigation {

    private static final Map<View, NavController> sControllers = new WeakHashMap<>();

    private Navigation() {
    }

    /**
     * Gives the container view its controller, so every view inside it finds that controller.
     */
    public static void setViewNavController(View view, NavController controller) {
        sControllers.put(view, controller);
    }

    /**
     * Looks from the view up through its parents for a view given a controller.
     */
    public static NavController findNavController(View view) {
        View current = view;
        while (current != null) {
            NavController controller = sControllers.get(current);
            if (controller != null) {
                return controller;
            }
            ViewParent parent = current.getParent();
            current = parent instanceof View ? (View) parent : null;
        }
        throw new IllegalStateException("View " + view + " does not have a NavController set");
    }
}
