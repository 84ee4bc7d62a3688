package welmeza;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import projekt.samsung.theme.compiler.R;

/**
 * The kind chooses the action and the type that target is cast to, so a mismatched pair fails with
 * ClassCastException on click.
 */
public final class ClickDispatcher implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ClickDispatcher(int kind, Object obj) {
        this.kind = kind;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 2:
                ((Activity) this.target).finish();
                return;
            case 3: {
                Context context = (Activity) this.target;
                Intrinsics.checkNotNullParameter(context, "$this$startGalaxyThemesMainPageActivity");
                // If no activity handles the themestore scheme, a toast is shown and no exception
                // escapes.
                try {
                    Intent intent = new Intent("android.intent.action.VIEW");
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
                // Any kind outside 2 to 7 throws NullPointerException.
                throw null;
        }
    }
}
