package welmeza;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

public final class HighlightRule<IT> {
    public final Context appContext;
    public Drawable highlightDrawable;
    public ColorDrawable selectedBackground;
    public boolean enabled;
    public riuybwPU2RL9<? super Integer, ? super IT, Boolean> predicate;

    public HighlightRule(Context context) {
        zpd19svwQMStXIuSlPyj4R.fDDfZaiHUex(context, "context");
        this.appContext = context;
    }

    // False when no predicate is set or it gives no answer.
    public final boolean matches(int i, Object item) {
        zpd19svwQMStXIuSlPyj4R.fDDfZaiHUex(item, "item");
        riuybwPU2RL9<? super Integer, ? super IT, Boolean> predicate = this.predicate;
        if (predicate != null) {
            Boolean invoke = predicate.yPgQHDUE5bdY2dDjr(Integer.valueOf(i), (IT) item);
            if (invoke != null) {
                return invoke;
            }
        }
        return false;
    }
}
