/*
 * Routes a view click to one of eight actions picked by the integer kind given at construction,
 * and casts target to the type that action needs. Kinds 0 and 1 share one static debounce flag, so
 * a click on any dispatcher of either kind is dropped while an earlier reset is still pending.
 * Kind 0 hands the view to a ViewAction, and kind 1 runs an adapter's item callback. Kinds 2 to 5
 * act on an Activity, and 6 and 7 cancel or dismiss a Dialog.
 */
package welmeza;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import java.util.Objects;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import projekt.samsung.theme.compiler.R;

public final class ClickDispatcher implements View.OnClickListener {
    /**
     * kind must match target's real type, or onClick fails with a ClassCastException.
     */
    public final int kind;
    public final Object target;

    public ClickDispatcher(int kind, Object obj) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                Intrinsics.checkNotNullParameter(view, "it");
                Intrinsics.checkNotNull(view, "view");
                // Debounce: only the first click passes until the posted reset re-enables clicks.
                boolean accepted;
                // Any click handled before the posted reset runs sees false here and does nothing.
                if (ClickDebounce.enabled) {
                    ClickDebounce.enabled = false;
                    view.post(ClickDebounceReset.INSTANCE);
                    accepted = true;
                } else {
                    accepted = false;
                }
                if (accepted) {
                    ((ViewAction) this.target).perform(view);
                }
                return;
            }
            case 1: {
                Intrinsics.checkNotNullParameter(view, "itemView");
                Intrinsics.checkNotNull(view, "view");
                // Debounce: only the first click passes until the posted reset re-enables clicks.
                boolean accepted;
                if (ClickDebounce.enabled) {
                    ClickDebounce.enabled = false;
                    view.post(ClickDebounceReset.INSTANCE);
                    accepted = true;
                } else {
                    accepted = false;
                }
                if (accepted) {
                    // The position comes from the holder found for the clicked view, and the
                    // lookup runs only for accepted clicks.
                    int position = ItemViews.holderOf(view).getPosition();
                    ItemScope scope = ItemViews.openScope((ClickableAdapter) this.target, position);
                    // failure keeps the thrown exception so closeFinally can close the scope with
                    // it, and the exception is then rethrown unchanged, so the scope is closed on
                    // both paths.
                    Throwable failure = null;
                    try {
                        ClickableAdapter adapter = (ClickableAdapter) this.target;
                        Function2<Object, Object, Object> onItemClick = adapter.onItemClick;
                        // A null onItemClick skips only the callback, and the owner check below
                        // still runs either way.
                        if (onItemClick != null) {
                            onItemClick.invoke(scope, position);
                        }
                        Objects.requireNonNull(adapter.owner);
                    } catch (Throwable e) {
                        failure = e;
                        throw e;
                    } finally {
                        CmacUtil.closeFinally(scope, failure);
                    }
                }
                return;
            }
            case 2:
                ((Activity) this.target).finish();
                return;
            case 3: {
                Context context = (Activity) this.target;
                Intrinsics.checkNotNullParameter(context, "$this$startGalaxyThemesMainPageActivity");
                try {
                    Intent intent = new Intent("android.intent.action.VIEW");
                    // If no activity handles this URI, the ActivityNotFoundException is caught and
                    // a toast is shown instead.
                    intent.setData(Uri.parse("themestore://MainPage"));
                    context.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    String string = context.getString(R.string.start_theme_activity_failed);
                    Intrinsics.checkNotNullExpressionValue(string,
                            "getString(R.string.start_theme_activity_failed)");
                    SynergyThemeUtilsKt.toast(context, string);
                }
                return;
            }
            case 4:
                SynergyThemeUtilsKt.startGalaxyThemesMyThemeActivity((Activity) this.target);
                return;
            case 5:
                SynergyThemeUtilsKt.startThemeActivity((Activity) this.target,
                        "com.samsung.Dream_A11y_lowvision");
                return;
            case 6:
                ((Dialog) this.target).cancel();
                return;
            case 7:
                ((Dialog) this.target).dismiss();
                return;
            default:
                // Any kind outside 0 to 7 ends here, and throwing null raises a
                // NullPointerException.
                throw null;
        }
    }
}
