/*
 * Mutable settings for one swipe action: a configuring block sets the icon, background and
 * optional predicate, while enabled stays false until set. matches wraps the predicate call,
 * boxing the index and casting the item to the element type without a check.
 */
package welmeza;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class SwipeActionConfig<IT> {
    public final Context appContext;
    public Drawable iconDrawable;
    public ColorDrawable backgroundDrawable;
    public boolean enabled;
    public Function2<? super Integer, ? super IT, Boolean> predicate;

    public SwipeActionConfig(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Stored as passed, with no conversion to the application context.
        this.appContext = context;
    }

    // False when no predicate is set or it gives no answer.
    public final boolean matches(int i, Object item) {
        // A null item throws at once, before the predicate runs.
        Intrinsics.checkNotNullParameter(item, "item");
        Function2<? super Integer, ? super IT, Boolean> predicate = this.predicate;
        if (predicate != null) {
            // The cast is unchecked, so an item of the wrong type fails inside the predicate
            // rather than here.
            Boolean invoke = predicate.invoke(Integer.valueOf(i), (IT) item);
            if (invoke != null) {
                // Unboxes the predicate's Boolean result.
                return invoke;
            }
        }
        return false;
    }
}
