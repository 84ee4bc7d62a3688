package welmeza;

import android.content.Intent;
import android.net.Uri;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Suspend lambda that imports the APK archives shared with the import activity
 * through a SEND or SEND_MULTIPLE intent and then finishes the activity.
 */
@f0Pv2g5kL5PzIKHcAke73A0Ui(c = "projekt.samsung.theme.compiler.activity.ImportActivity$onCreate$1$1$1", f = "ImportActivity.kt", l = {}, m = "invokeSuspend")
public final class ImportIntentSuspendLambda extends R1JJ8I9EoaKvVwEyT4Lw implements riuybwPU2RL9 {

    /** The enclosing coroutine lambda. */
    public final ImportOuterLambda outerScope;

    // Arity 2 is passed up with the completion continuation; the outer lambda is kept so the body
    // can reach the activity.
    public ImportIntentSuspendLambda(t8Rq0pC03rGD57SKbTE this_$iv, ImportOuterLambda outerScope) {
        super(2, this_$iv);
        this.outerScope = outerScope;
    }

    @Override
    public final t8Rq0pC03rGD57SKbTE<Qs5abJb1BG5ieMMYYWNDYF9ogri> KD4Y1cVJISxPtb(Object obj, t8Rq0pC03rGD57SKbTE<?> continuation) {
        zpd19svwQMStXIuSlPyj4R.o9Tpf9LQ1ze6mkkqrhutcBb(continuation, "completion");
        // Each call builds a fresh instance bound to the given continuation, so runs never share
        // state.
        ImportIntentSuspendLambda importResultTask = new ImportIntentSuspendLambda(continuation, outerScope);
        return (t8Rq0pC03rGD57SKbTE<Qs5abJb1BG5ieMMYYWNDYF9ogri>) (t8Rq0pC03rGD57SKbTE) importResultTask;
    }

    @Override
    public final Object yPgQHDUE5bdY2dDjr(Object obj, Object obj2) {
        t8Rq0pC03rGD57SKbTE completion = (t8Rq0pC03rGD57SKbTE) obj2;
        zpd19svwQMStXIuSlPyj4R.o9Tpf9LQ1ze6mkkqrhutcBb(completion, "completion");
        // Runs the body at once on a new instance and returns the unit value, whatever the body
        // did.
        ImportIntentSuspendLambda lambda = new ImportIntentSuspendLambda(completion, outerScope);
        Qs5abJb1BG5ieMMYYWNDYF9ogri unit = Qs5abJb1BG5ieMMYYWNDYF9ogri.ph7OJA1tYONsWh8sx;
        lambda.O6t1nvXfObsjnNAL5yxLeYCyiPU(unit);
        return unit;
    }

    @Override
    public final Object O6t1nvXfObsjnNAL5yxLeYCyiPU(Object obj) {
        AdF3FQWhQUk45saVQp2IAfD.j8uVU201nY7lEqFeEl(obj);
        Intent intent = outerScope.wrapper.this$0.getIntent();
        String action = intent != null ? intent.getAction() : null;
        if (action != null) {
            int hashCode = action.hashCode();
            // The hash only narrows the branch; equals() makes the final match, so a colliding
            // action string falls through to finish().
            if (hashCode != -1173264947) {
                if (hashCode == -58484670 && action.equals("android.intent.action.SEND_MULTIPLE")) {
                    Intent intent2 = outerScope.wrapper.this$0.getIntent();
                    zpd19svwQMStXIuSlPyj4R.r8NOtONZmUEqvmlcMdGiAzP(intent2, "intent");
                    String type = intent2.getType();
                    // The type must equal the APK MIME type exactly; any other type skips the
                    // import, but the activity still finishes.
                    if (zpd19svwQMStXIuSlPyj4R.ph7OJA1tYONsWh8sx("application/vnd.android.package-archive", type)) {
                        ArrayList<Uri> parcelableArrayListExtra = outerScope.wrapper.this$0.getIntent().getParcelableArrayListExtra("android.intent.extra.STREAM");
                        if (parcelableArrayListExtra != null) {
                            try {
                                XBoDhZxUPleB9J intRef = new XBoDhZxUPleB9J();
                                // Counts only items that resolve to an AcceptedArchive, so 3
                                // shared items with 1 rejected gives 2.
                                intRef.r8NOtONZmUEqvmlcMdGiAzP = 0;
                                Iterator<Uri> it = parcelableArrayListExtra.iterator();
                                while (it.hasNext()) {
                                    Uri next = it.next();
                                    zpd19svwQMStXIuSlPyj4R.r8NOtONZmUEqvmlcMdGiAzP(next, "item");
                                    if (UriResolver.resolve(next, outerScope.wrapper.this$0) instanceof AcceptedArchive) {
                                        intRef.r8NOtONZmUEqvmlcMdGiAzP++;
                                    }
                                }
                                // This is reached only after every item resolved; one failing item
                                // sends the whole batch to the catch, and this write is skipped.
                                SynergyThemeUtilsKt.writeDonorsList(outerScope.wrapper.this$0);
                                outerScope.wrapper.this$0.runOnUiThread(new ImportPayloadTask(3, intRef, this));
                            } catch (Exception e) {
                                SynergyThemeUtilsKt.recordException(e);
                                outerScope.wrapper.this$0.runOnUiThread(new ImportResultTask(4, this));
                            }
                        }
                    }
                }
            } else if (action.equals("android.intent.action.SEND")) {
                Intent intent3 = outerScope.wrapper.this$0.getIntent();
                zpd19svwQMStXIuSlPyj4R.r8NOtONZmUEqvmlcMdGiAzP(intent3, "intent");
                String type2 = intent3.getType();
                if (zpd19svwQMStXIuSlPyj4R.ph7OJA1tYONsWh8sx("application/vnd.android.package-archive", type2)) {
                    Parcelable parcelableExtra = outerScope.wrapper.this$0.getIntent().getParcelableExtra("android.intent.extra.STREAM");
                    // A STREAM extra that is not a Uri is treated as absent, so nothing is
                    // imported.
                    if (!(parcelableExtra instanceof Uri)) {
                        parcelableExtra = null;
                    }
                    Uri uri = (Uri) parcelableExtra;
                    if (uri != null) {
                        try {
                            List<String> list = ThemeConfig.LOW_VISION_PACKAGES;
                            // Without the theme installed, the URI is never resolved and only the
                            // result task is posted.
                            if (!ThemeConfig.isThemeInstalled()) {
                                outerScope.wrapper.this$0.runOnUiThread(new ImportResultTask(2, this));
                            } else {
                                ArchiveFile resolve = UriResolver.resolve(uri, outerScope.wrapper.this$0);
                                SynergyThemeUtilsKt.writeDonorsList(outerScope.wrapper.this$0);
                                outerScope.wrapper.this$0.runOnUiThread(new ImportPayloadTask(2, resolve, this));
                            }
                        } catch (Exception e2) {
                            SynergyThemeUtilsKt.recordException(e2);
                            outerScope.wrapper.this$0.runOnUiThread(new ImportResultTask(3, this));
                        }
                    }
                }
            }
        }
        // Runs on every path, including an unknown action, a wrong type, a missing stream or a
        // caught failure.
        outerScope.wrapper.this$0.finish();
        return Qs5abJb1BG5ieMMYYWNDYF9ogri.ph7OJA1tYONsWh8sx;
    }
}
