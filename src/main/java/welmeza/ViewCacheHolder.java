/*
 * Keeps process-wide static state: disabled starts false and cachedPair starts null, and the
 * private constructor keeps the class from being instantiated.
 */
package welmeza;

import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * The view group with 32 children (and the list its accessibility children go into) that the
 * view-cache leak fix reuses, and whether the fix has failed for good.
 */
public final class ViewCacheHolder {
    public static boolean disabled;
    public static Pair<ViewGroup, ArrayList<View>> cachedPair;

    private ViewCacheHolder() {
    }
}
