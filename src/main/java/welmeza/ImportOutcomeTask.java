/*
 * run dispatches on kind through nested checks. Kinds 2 and 3 end an import: each shows a result
 * toast from the session activity, then starts MainActivity in a fresh task. Kinds 0 and 1 reach
 * hidden platform members by reflection and return quietly when a lookup fails. The types that
 * source and context must hold depend on kind, and a wrong pairing fails with ClassCastException.
 */
package welmeza;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import kotlin.jvm.internal.Ref;

import projekt.samsung.theme.compiler.R;
import projekt.samsung.theme.compiler.activity.MainActivity;

/**
 * Runs one of four jobs chosen by kind; source and context are cast to that job's types.
 */
public final class ImportOutcomeTask implements Runnable {

    // 0 - MediaSessionLegacyHelper lookup, 1 - TextLine cache check, 2 - single import, 3 - multiple import
    public final int kind;

    /**
     * For kind 2 this holds the import result, which is tested against ImportSuccess. For kind 3
     * it holds a Ref.IntRef whose nonzero element picks the partial message. Kinds 0 and 1 do not
     * read it.
     */
    public final Object source;

    /**
     * For kinds 2 and 3 this holds the ImportIntentSuspendLambda whose outer scope leads to the
     * session activity. For kind 0 it holds the Application given to getHelper. Kind 1 does not
     * read it.
     */
    public final Object context;

    public ImportOutcomeTask(int i, Object obj, Object obj2) {
        kind = i;
        source = obj;
        context = obj2;
    }

    @Override
    public final void run() {
        // Kind 0 skips every nested check and lands in the block at the end, kind 1 reaches the
        // reflection block, and kind 2 runs the block after the kind 3 block.
        if (kind != 0) {
            if (kind != 1) {
                if (kind != 2) {
                    if (kind != 3) {
                        // A kind outside 0 to 3 throws a NullPointerException.
                        throw null;
                    }
                    Activity activity;
                    String message;
                    // Any failed item selects the partial-success message instead of the
                    // full-success one.
                    if (((Ref.IntRef) source).element != 0) {
                        activity = ((ImportIntentSuspendLambda) context).outerScope.sessionSetup.activity;
                        // Example: an element of 2 ends here with import_success_somewhat, and a
                        // negative value does too; only 0 gives import_multi_success. The
                        // navigation that follows is the same either way.
                        message = activity.getString(R.string.import_success_somewhat);
                    } else {
                        activity = ((ImportIntentSuspendLambda) context).outerScope.sessionSetup.activity;
                        message = activity.getString(R.string.import_multi_success);
                    }
                    // A toast outlives the activity that shows it, so the message stays visible
                    // after MainActivity starts.
                    SynergyThemeUtilsKt.toast(activity, message);
                    Intent intent = new Intent(((ImportIntentSuspendLambda) context).outerScope.sessionSetup.activity, MainActivity.class);
                    // CLEAR_TASK only takes effect together with NEW_TASK; the two make
                    // MainActivity the only activity in a new task.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    ((ImportIntentSuspendLambda) context).outerScope.sessionSetup.activity.startActivity(intent);
                    return;
                }
                Activity activity;
                String message;
                // Only an ImportSuccess counts as success; any other object, null included, gives
                // import_fail.
                if (source instanceof ImportSuccess) {
                    activity = ((ImportIntentSuspendLambda) context).outerScope.sessionSetup.activity;
                    message = activity.getString(R.string.import_success);
                } else {
                    activity = ((ImportIntentSuspendLambda) context).outerScope.sessionSetup.activity;
                    message = activity.getString(R.string.import_fail);
                }
                SynergyThemeUtilsKt.toast(activity, message);
                Intent intent = new Intent(((ImportIntentSuspendLambda) context).outerScope.sessionSetup.activity, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ((ImportIntentSuspendLambda) context).outerScope.sessionSetup.activity.startActivity(intent);
                return;
            }

            // A missing class or field, or denied access, returns without effect.
            try {
                Class<?> textLineClass = Class.forName("android.text.TextLine");
                Field cachedField = textLineClass.getDeclaredField("sCached");
                cachedField.setAccessible(true);
                Object cached = cachedField.get(null);
                // A null sCached, like a failed lookup, ends the task with nothing done.
                if (cached == null) {
                    return;
                }
                // Only an array held in sCached goes on to the next step.
                if (!cached.getClass().isArray()) {
                    return;
                }
            } catch (Exception e) {
                return;
            }

            AppDispatcher dispatcher = AppDispatchers.background;
            // Always ends in a NullPointerException once the cache array exists
            throw null;
        }

        Method getHelper;
        Object[] args;
        try {
            // Reflection lookups that fail return without effect.
            Class<?> helperClass = Class.forName("android.media.session.MediaSessionLegacyHelper");
            // The method is matched by its single Context parameter. getDeclaredMethod also finds
            // non-public methods, but access is not enabled, so invoking one throws
            // IllegalAccessException, which is caught below.
            getHelper = helperClass.getDeclaredMethod("getHelper", Context.class);
            args = new Object[1];
        } catch (Exception e) {
            // This return comes before the cast below, so a failed lookup never checks the type of
            // context.
            return;
        }
        // context must be an Application here or the cast throws ClassCastException.
        Application application = (Application) context;
        // Exceptions thrown inside getHelper come back wrapped in InvocationTargetException and
        // are swallowed in the same way.
        try {
            args[0] = application;
            // The method is static, so it is invoked with a null receiver.
            getHelper.invoke(null, args);
        } catch (Exception e) {
            // Ignored: the helper is looked up on a best-effort basis
        }
    }
}
