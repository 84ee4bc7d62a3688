/*
 * Runs one of three actions on the stored target, picked by kind when call() runs. Kind 0 clears
 * an OffsetTrackingList's indices and then notifies it with ListClearedEvent. Kind 1 warms a
 * shared view cache on the target's Application. Kind 2 calls finishAffinity on a fragment's
 * activity, if the fragment has one. The target must be the type its kind expects, or the cast
 * fails.
 */
package welmeza;

import android.app.Activity;
import android.app.Application;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ActionCallable extends Lambda implements Callable {
    public final int kind;
    public final Object target;

    @Override
    public final Object call() {
        // Every handled kind returns Unit.INSTANCE.
        Object obj = Unit.INSTANCE;
        int i = this.kind;
        if (i != 0) {
            if (i != 1) {
                if (i != 2) {
                    // Kinds other than 0, 1 and 2 end here with a NullPointerException, since
                    // throwing null raises one.
                    throw null;
                }
                Activity activity = ((InstallationCompletionTask) target).fragment.getActivity();
                if (activity != null) {
                    activity.finishAffinity();
                }
                return obj;
            }
            Application application = ((ActivityLifecycleForwarder) target).getApplication();
            // After any step below throws, disabled stays set, and every later kind-1 call does
            // nothing.
            if (!ViewCacheHolder.disabled) {
                try {
                    // The frame with 32 child views and its list are built only once, then shared
                    // through static fields.
                    if (ViewCacheHolder.cachedPair == null) {
                        FrameLayout inflation = new FrameLayout(application);
                        for (int j = 0; j < 32; j++) {
                            inflation.addView(new View(application));
                        }
                        ArrayList<View> arrayList = new ArrayList<>();
                        ViewCacheHolder.cachedPair = new Pair<>(inflation, arrayList);
                    }
                    Pair pair = ViewCacheHolder.cachedPair;
                    if (pair != null) {
                        ((ViewGroup) pair.first).addChildrenForAccessibility((ArrayList) pair.second);
                        return obj;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("cachedPair");
                } catch (Throwable unused) {
                    ViewCacheHolder.disabled = true;
                    return obj;
                }
                throw null;
            }
            return obj;
        }
        ((OffsetTrackingList) target).getIndices().clear();
        ((OffsetTrackingList) target).notifyChange(ListClearedEvent.INSTANCE);
        return obj;
    }

    public ActionCallable(int kind, Object target) {
        // Passing 0 gives the Lambda an arity of zero, which matches call() taking no arguments.
        super(0);
        this.kind = kind;
        this.target = target;
    }
}
