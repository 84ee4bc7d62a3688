/*
 * Performs one follow-up step per run, on whichever thread runs it. Three steps end an import by
 * toasting a message from the session's activity and then restarting into a screen as a fresh
 * task; a fourth toasts an error and finishes that activity instead. Another scans every live
 * HandlerThread in the process, posts a ThreadStopTask to each one whose id is not already in the
 * caller's set, and adds those ids to the set, so a later run with the same set skips threads
 * already handled. The last sets the stopped flag of a given ThreadStopTask.
 */
package welmeza;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Pair;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.BooleanRef;

import projekt.samsung.theme.compiler.R;
import projekt.samsung.theme.compiler.activity.BaseThemeSelectionActivity;
import projekt.samsung.theme.compiler.activity.MainActivity;

/**
 * Runs one of six actions chosen by type, and t must match it: 0 takes a ThreadStopTask, 1 a Set
 * of thread ids, 2 to 4 an ImportIntentSuspendLambda, 5 an ImportErrorHandler. Any other type throws
 * NullPointerException.
 */
public final class ImportResultTask implements Runnable {
    /**
     * The constructor does not check this value, so a bad one only shows up when run is called.
     */
    public final int type;
    /**
     * Cast on every use to the type its case needs, so a mismatched object fails with
     * ClassCastException inside run.
     */
    public final Object t;

    @Override
    public final void run() {
        HandlerThread handlerThread;
        switch (this.type) {
            // Only sets the shared flag to true; nothing else is changed here.
            case 0:
                ((ThreadStopTask) this.t).stopped.element = true;
                return;
            case 1:
                // Posts a stop task to every handler thread whose id is not yet in the set
                Scheduler scheduler = Schedulers.io;
                Thread currentThread = Thread.currentThread();
                Intrinsics.checkExpressionValueIsNotNull(currentThread, "Thread.currentThread()");
                ThreadGroup threadGroup = currentThread.getThreadGroup();
                if (threadGroup != null) {
                    // Climbs to the topmost group so the enumeration below covers threads in every
                    // group, not only the current one.
                    while (threadGroup.getParent() != null) {
                        threadGroup = threadGroup.getParent();
                        Intrinsics.checkExpressionValueIsNotNull(threadGroup, "rootGroup.parent");
                    }
                    // activeCount is only an estimate, and a completely filled array may mean
                    // threads were cut off, so the array is doubled and enumeration repeated until
                    // a pass leaves room; for example, 12 threads in a 12-slot array gives 12 ==
                    // 12, so it retries with 24 slots.
                    Thread[] threadArr = new Thread[threadGroup.activeCount()];
                    while (threadGroup.enumerate(threadArr, true) == threadArr.length) {
                        threadArr = new Thread[threadArr.length * 2];
                    }
                    ArrayList arrayList = new ArrayList();
                    // Unfilled trailing slots are null and fail the instanceof test, so they drop
                    // out along with every non-HandlerThread.
                    for (Thread thread : threadArr) {
                        if (!(thread instanceof HandlerThread)) {
                            handlerThread = null;
                        } else {
                            handlerThread = (HandlerThread) thread;
                        }
                        if (handlerThread != null) {
                            arrayList.add(handlerThread);
                        }
                    }
                    ArrayList arrayList2 = new ArrayList();
                    for (HandlerThread handlerThread2 : (ArrayList<HandlerThread>) arrayList) {
                        Pair pair;
                        int threadId = handlerThread2.getThreadId();
                        // getThreadId is -1 until the HandlerThread has started running, so such
                        // threads are skipped now and, not being recorded, can be picked up by a
                        // later run.
                        if (threadId != -1 && !((Set) this.t).contains(threadId)) {
                            Integer num = threadId;
                            pair = new Pair(num, handlerThread2);
                        } else {
                            pair = null;
                        }
                        if (pair != null) {
                            arrayList2.add(pair);
                        }
                    }
                    Set threadIds = (Set) this.t;
                    ArrayList ids = new ArrayList(CollectionSizes.sizeOrDefault(arrayList2, 10));
                    for (Pair pair : (ArrayList<Pair>) arrayList2) {
                        ids.add(Integer.valueOf(((Number) pair.first).intValue()));
                    }
                    // Updates the caller's set in place, so it must be modifiable; ids are
                    // recorded before posting, so a thread whose post fails still counts as
                    // handled.
                    CollectionsKt.addAll(threadIds, ids);
                    ArrayList newThreads = new ArrayList(CollectionSizes.sizeOrDefault(arrayList2, 10));
                    for (Pair pair : (ArrayList<Pair>) arrayList2) {
                        newThreads.add((HandlerThread) pair.second);
                    }
                    for (HandlerThread handlerThread3 : (ArrayList<HandlerThread>) newThreads) {
                        // Each thread gets its own flag starting at true and a Handler on that
                        // thread's looper, so its stop task runs on the thread it targets.
                        BooleanRef booleanRef = new BooleanRef();
                        booleanRef.element = true;
                        Handler handler = new Handler(handlerThread3.getLooper());
                        Scheduler scheduler2 = Schedulers.io;
                        ThreadStopTask threadStopTask = new ThreadStopTask(handlerThread3, booleanRef, handler);
                        try {
                            // A RuntimeException from posting is ignored so the remaining threads
                            // still get their tasks.
                            handler.post(new RunnableAdapter(threadStopTask));
                        } catch (RuntimeException unused) {
                        }
                    }
                    return;
                } else {
                    // A current thread with no group ends the run with a NullPointerException
                    // instead of a scan.
                    Intrinsics.throwNpe();
                    throw null;
                }
            case 2:
                String string = ((ImportIntentSuspendLambda) this.t).outerScope.sessionSetup.activity.getString(R.string.base_theme_unset);
                Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.base_theme_unset)");
                SynergyThemeUtilsKt.toast(((ImportIntentSuspendLambda) this.t).outerScope.sessionSetup.activity, string);
                Intent intent = new Intent(((ImportIntentSuspendLambda) this.t).outerScope.sessionSetup.activity.getBaseContext(), BaseThemeSelectionActivity.class);
                // CLEAR_TASK only takes effect together with NEW_TASK; the pair replaces the
                // existing task, so Back does not return to earlier screens.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ((ImportIntentSuspendLambda) this.t).outerScope.sessionSetup.activity.startActivity(intent);
                return;
            case 3:
                String string2 = ((ImportIntentSuspendLambda) this.t).outerScope.sessionSetup.activity.getString(R.string.import_fail);
                Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.import_fail)");
                SynergyThemeUtilsKt.toast(((ImportIntentSuspendLambda) this.t).outerScope.sessionSetup.activity, string2);
                // Same toast-then-restart flow as case 2, but with the import_fail message and
                // MainActivity as the target.
                Intent intent2 = new Intent(((ImportIntentSuspendLambda) this.t).outerScope.sessionSetup.activity, MainActivity.class);
                intent2.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ((ImportIntentSuspendLambda) this.t).outerScope.sessionSetup.activity.startActivity(intent2);
                return;
            case 4:
                String string3 = ((ImportIntentSuspendLambda) this.t).outerScope.sessionSetup.activity.getString(R.string.import_success_somewhat);
                Intrinsics.checkNotNullExpressionValue(string3, "getString(R.string.import_success_somewhat)");
                SynergyThemeUtilsKt.toast(((ImportIntentSuspendLambda) this.t).outerScope.sessionSetup.activity, string3);
                Intent intent3 = new Intent(((ImportIntentSuspendLambda) this.t).outerScope.sessionSetup.activity, MainActivity.class);
                intent3.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent3.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ((ImportIntentSuspendLambda) this.t).outerScope.sessionSetup.activity.startActivity(intent3);
                return;
            case 5:
                Activity activity = ((ImportErrorHandler) this.t).sessionSetup.activity;
                String string4 = activity.getString(R.string.error_msg);
                Intrinsics.checkNotNullExpressionValue(string4, "getString(R.string.error_msg)");
                // The message takes one argument, the fixed integer 1337; unlike the other result
                // cases, no new screen is started and the activity is finished instead.
                String format = String.format(string4, Arrays.copyOf(new Object[]{1337}, 1));
                Intrinsics.checkNotNullExpressionValue(format, "java.lang.String.format(this, *args)");
                SynergyThemeUtilsKt.toast(activity, format);
                ((ImportErrorHandler) this.t).sessionSetup.activity.finish();
                return;
            default:
                throw null;
        }
    }

    /**
     * Stores both values unchecked; pairing type with the right kind of object is left to the
     * caller.
     */
    public ImportResultTask(int i, Object obj) {
        this.type = i;
        this.t = obj;
    }
}
