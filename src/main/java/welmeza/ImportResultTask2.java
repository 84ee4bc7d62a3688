package welmeza;

import android.app.Activity;
import android.content.Intent;

import kotlin.jvm.internal.Ref;

import projekt.samsung.theme.compiler.R;
import projekt.samsung.theme.compiler.activity.MainActivity;

/**
 * Runs one of two jobs chosen by kind; source and context are cast to that job's types.
 */
public final class ImportResultTask2 implements Runnable {

    // 2 - single import, 3 - multiple import
    public final int kind;

    public final Object source;

    public final Object context;

    public ImportResultTask2(int i, Object obj, Object obj2) {
        kind = i;
        source = obj;
        context = obj2;
    }

    @Override
    public final void run() {
                if (kind != 2) {
                    if (kind != 3) {
                        // A kind outside 2 to 3 throws a NullPointerException.
                        throw null;
                    }
                    Activity activity;
                    String message;
                    // Any failed item selects the partial-success message instead of the
                    // full-success one.
                    if (((Ref.IntRef) source).element != 0) {
                        activity = ((ImportIntentSuspendLambda) context).outerScope.wrapper.activity;
                        message = activity.getString(R.string.import_success_somewhat);
                    } else {
                        activity = ((ImportIntentSuspendLambda) context).outerScope.wrapper.activity;
                        message = activity.getString(R.string.import_multi_success);
                    }
                    SynergyThemeUtilsKt.toast(activity, message);
                    Intent intent = new Intent(((ImportIntentSuspendLambda) context).outerScope.wrapper.activity, MainActivity.class);
                    // CLEAR_TASK only takes effect together with NEW_TASK; the two make
                    // MainActivity the only activity in a new task.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    ((ImportIntentSuspendLambda) context).outerScope.wrapper.activity.startActivity(intent);
                    return;
                }
                Activity activity;
                String message;
                if (source instanceof ImportSuccess) {
                    activity = ((ImportIntentSuspendLambda) context).outerScope.wrapper.activity;
                    message = activity.getString(R.string.import_success);
                } else {
                    activity = ((ImportIntentSuspendLambda) context).outerScope.wrapper.activity;
                    message = activity.getString(R.string.import_fail);
                }
                SynergyThemeUtilsKt.toast(activity, message);
                Intent intent = new Intent(((ImportIntentSuspendLambda) context).outerScope.wrapper.activity, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ((ImportIntentSuspendLambda) context).outerScope.wrapper.activity.startActivity(intent);
                return;
    }
}
