package welmeza;

import android.app.Activity;
import android.content.Intent;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

import projekt.samsung.theme.compiler.R;
import projekt.samsung.theme.compiler.activity.BaseThemeSelectionActivity;
import projekt.samsung.theme.compiler.activity.MainActivity;

/**
 * Runs one of four actions chosen by type, and t must match it: 2 to 4 take an
 * ImportIntentSuspendLambda, 5 an ActivityRef. Any other type throws
 * NullPointerException.
 */
public final class ImportResultTask implements Runnable {
    public final int type;
    public final Object t;

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.type) {
            case 2:
                String string = ((ImportIntentSuspendLambda) this.t).outerScope.wrapper.activity.getString(R.string.base_theme_unset);
                Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.base_theme_unset)");
                SynergyThemeUtilsKt.toast(((ImportIntentSuspendLambda) this.t).outerScope.wrapper.activity, string);
                Intent intent = new Intent(((ImportIntentSuspendLambda) this.t).outerScope.wrapper.activity.getBaseContext(), BaseThemeSelectionActivity.class);
                // CLEAR_TASK together with NEW_TASK makes the target the only activity in a fresh
                // task, so Back does not return to the current one.
                intent.addFlags(32768);
                intent.addFlags(268435456);
                ((ImportIntentSuspendLambda) this.t).outerScope.wrapper.activity.startActivity(intent);
                return;
            case 3:
                String string2 = ((ImportIntentSuspendLambda) this.t).outerScope.wrapper.activity.getString(R.string.import_fail);
                Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.import_fail)");
                SynergyThemeUtilsKt.toast(((ImportIntentSuspendLambda) this.t).outerScope.wrapper.activity, string2);
                Intent intent2 = new Intent(((ImportIntentSuspendLambda) this.t).outerScope.wrapper.activity, MainActivity.class);
                intent2.addFlags(32768);
                intent2.addFlags(268435456);
                ((ImportIntentSuspendLambda) this.t).outerScope.wrapper.activity.startActivity(intent2);
                return;
            case 4:
                String string3 = ((ImportIntentSuspendLambda) this.t).outerScope.wrapper.activity.getString(R.string.import_success_somewhat);
                Intrinsics.checkNotNullExpressionValue(string3, "getString(R.string.import_success_somewhat)");
                SynergyThemeUtilsKt.toast(((ImportIntentSuspendLambda) this.t).outerScope.wrapper.activity, string3);
                Intent intent3 = new Intent(((ImportIntentSuspendLambda) this.t).outerScope.wrapper.activity, MainActivity.class);
                intent3.addFlags(32768);
                intent3.addFlags(268435456);
                ((ImportIntentSuspendLambda) this.t).outerScope.wrapper.activity.startActivity(intent3);
                return;
            case 5:
                Activity activity = ((ActivityRef) this.t).callback.activity;
                String string4 = activity.getString(R.string.error_msg);
                Intrinsics.checkNotNullExpressionValue(string4, "getString(R.string.error_msg)");
                // The resource string must hold one format specifier; 1337 is its only argument.
                String format = String.format(string4, Arrays.copyOf(new Object[]{1337}, 1));
                Intrinsics.checkNotNullExpressionValue(format, "java.lang.String.format(this, *args)");
                SynergyThemeUtilsKt.toast(activity, format);
                ((ActivityRef) this.t).callback.activity.finish();
                return;
            default:
                throw null;
        }
    }

    public ImportResultTask(int i, Object obj) {
        this.type = i;
        this.t = obj;
    }
}
