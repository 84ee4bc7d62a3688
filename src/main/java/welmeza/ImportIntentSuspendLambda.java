/*
 * Imports APK archives shared with the activity through a single- or multi-item send intent, then
 * finishes the activity. The coroutine machinery calls create or invoke to get a fresh instance
 * bound to the same outerScope, then runs invokeSuspend. invokeSuspend reads the intent through
 * outerScope.sessionSetup.activity, resolves each shared Uri with UriResolver, and writes the
 * donors list. It then posts an ImportOutcomeTask or ImportResultTask to the UI thread to report
 * the outcome. All results are reported through those posted tasks, and invokeSuspend itself
 * always returns Unit.
 */
package welmeza;

import android.content.Intent;
import android.net.Uri;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

/**
 * Suspend lambda that imports the APK archives shared with the import activity
 * through a SEND or SEND_MULTIPLE intent and then finishes the activity.
 */
@DebugMetadata(c = "projekt.samsung.theme.compiler.activity.ImportActivity$onCreate$1$1$1", f = "ImportActivity.kt", l = {}, m = "invokeSuspend")
public final class ImportIntentSuspendLambda extends SuspendLambda implements Function2<Object, Object, Object> {

    /** The enclosing coroutine lambda. */
    public final ImportSessionBody outerScope;

    // The arity passed to SuspendLambda is 2, matching Function2; outerScope is the only state
    // each copy carries.
    public ImportIntentSuspendLambda(Continuation this_$iv, ImportSessionBody outerScope) {
        super(2, this_$iv);
        this.outerScope = outerScope;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        Intrinsics.checkNotNullParameter(continuation, "completion");
        // The first argument is ignored; the new instance shares outerScope but has its own
        // continuation.
        return (Continuation<Unit>) (Continuation) new ImportIntentSuspendLambda(continuation, outerScope);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument is ignored. invokeSuspend runs at once on a new instance and Unit is
        // returned, since that body never suspends.
        Continuation completion = (Continuation) obj2;
        Intrinsics.checkNotNullParameter(completion, "completion");
        ImportIntentSuspendLambda lambda = new ImportIntentSuspendLambda(completion, outerScope);
        Unit unit = Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // If the lambda is resumed with a failed result, this rethrows before any intent is read.
        ResultKt.throwOnFailure(obj);
        Intent intent = outerScope.sessionSetup.activity.getIntent();
        // A null intent or action skips every branch and goes straight to finish.
        String action = intent != null ? intent.getAction() : null;
        if (action != null) {
            // The hash only picks a branch; each branch still confirms the action with equals, so
            // a different action with the same hash does nothing.
            int hashCode = action.hashCode();
            if (hashCode != -1173264947) {
                if (hashCode == -58484670 && action.equals("android.intent.action.SEND_MULTIPLE")) {
                    Intent intent2 = outerScope.sessionSetup.activity.getIntent();
                    Intrinsics.checkNotNullExpressionValue(intent2, "intent");
                    String type = intent2.getType();
                    // A MIME type other than the APK type, or a null one, imports nothing but
                    // still finishes the activity.
                    if (Intrinsics.areEqual("application/vnd.android.package-archive", type)) {
                        ArrayList<Uri> parcelableArrayListExtra = outerScope.sessionSetup.activity.getIntent().getParcelableArrayListExtra("android.intent.extra.STREAM");
                        // A missing stream list is a silent no-op.
                        if (parcelableArrayListExtra != null) {
                            try {
                                Ref.IntRef intRef = new Ref.IntRef();
                                // Counts only items that resolve to a RejectedArchive, so 3
                                // shared items with 1 rejected gives 1.
                                intRef.element = 0;
                                Iterator<Uri> it = parcelableArrayListExtra.iterator();
                                while (it.hasNext()) {
                                    Uri next = it.next();
                                    Intrinsics.checkNotNullExpressionValue(next, "item");
                                    // If resolve throws for any item, the loop stops and
                                    // writeDonorsList is skipped; control goes to the catch block.
                                    if (UriResolver.resolve(next, outerScope.sessionSetup.activity) instanceof RejectedArchive) {
                                        intRef.element++;
                                    }
                                }
                                // The donors list is written once, after every item has resolved.
                                SynergyThemeUtilsKt.writeDonorsList(outerScope.sessionSetup.activity);
                                // The report is built from the counter and code 3 and handed to
                                // the UI thread.
                                outerScope.sessionSetup.activity.runOnUiThread(new ImportOutcomeTask(3, intRef, this));
                            } catch (Exception e) {
                                // The exception is recorded and failure code 4 is posted instead
                                // of an outcome.
                                SynergyThemeUtilsKt.recordException(e);
                                outerScope.sessionSetup.activity.runOnUiThread(new ImportResultTask(4, this));
                            }
                        }
                    }
                }
            } else if (action.equals("android.intent.action.SEND")) {
                Intent intent3 = outerScope.sessionSetup.activity.getIntent();
                Intrinsics.checkNotNullExpressionValue(intent3, "intent");
                String type2 = intent3.getType();
                if (Intrinsics.areEqual("application/vnd.android.package-archive", type2)) {
                    Parcelable parcelableExtra = outerScope.sessionSetup.activity.getIntent().getParcelableExtra("android.intent.extra.STREAM");
                    // A non-Uri extra is treated like a missing one, so the cast below cannot
                    // fail.
                    if (!(parcelableExtra instanceof Uri)) {
                        parcelableExtra = null;
                    }
                    Uri uri = (Uri) parcelableExtra;
                    if (uri != null) {
                        try {
                            List<String> list = ThemeConfig.LOW_VISION_PACKAGES;
                            // When no theme is installed, code 2 is posted and the Uri is never
                            // resolved.
                            if (!ThemeConfig.isThemeInstalled()) {
                                outerScope.sessionSetup.activity.runOnUiThread(new ImportResultTask(2, this));
                            } else {
                                ArchiveFile resolve = UriResolver.resolve(uri, outerScope.sessionSetup.activity);
                                SynergyThemeUtilsKt.writeDonorsList(outerScope.sessionSetup.activity);
                                outerScope.sessionSetup.activity.runOnUiThread(new ImportOutcomeTask(2, resolve, this));
                            }
                        } catch (Exception e2) {
                            // A failure in resolve or writeDonorsList posts code 3 instead.
                            SynergyThemeUtilsKt.recordException(e2);
                            outerScope.sessionSetup.activity.runOnUiThread(new ImportResultTask(3, this));
                        }
                    }
                }
            }
        }
        // This line is reached by every branch, matched or not, so the activity closes whether or
        // not the posted tasks have run yet.
        outerScope.sessionSetup.activity.finish();
        return Unit.INSTANCE;
    }
}
