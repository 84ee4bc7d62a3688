package welmeza;

import android.util.Log;

import java.io.File;
import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;

/**
 * Generated state for a suspend lambda of arity 2; invoke and invokeSuspend run the same build
 * (buildThird), the third of the three workers of ProcessNormalThemeSuspend.
 */
@DebugMetadata(c = "projekt.samsung.theme.compiler.builders.QieSamsungThemeBuilder$processNormalTheme$2$three$1", f = "QieSamsungThemeBuilder.kt", l = {}, m = "invokeSuspend")
public final class DonorBuildLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final List themes;

    public final ThemeBuildState builder;

    /**
     * One worker's build: the themes at start, start + 3, start + 6, ... each get a dummy APK and
     * their donor overlay, in a work dir of the worker's own, so the three workers run side by side.
     */
    public static boolean buildThird(ThemeBuildState builder, List themes, int start) {
        OverlayBuilder overlayBuilder = new OverlayBuilder(builder.context,
                new File(builder.context.getCacheDir(), "builder" + start),
                builder.themeDir, themes,
                RangesKt.step(RangesKt.until(start, themes.size()), 3));
        // Placeholder APKs must compile before overlays are built; on failure the overlay step
        // never runs and the result is FALSE.
        if (!overlayBuilder.compileDummyApks()) {
            Log.e("QieSamsungThemeBuilder", "[worker-" + (start + 1) + "] Placeholders compilation failed!");
            return false;
        } else if (overlayBuilder.buildOverlays()) {
            return true;
        } else {
            Log.e("QieSamsungThemeBuilder", "[worker-" + (start + 1) + "] Donor transplantation failed!");
            return false;
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        return buildThird(this.builder, this.themes, 2);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        Intrinsics.checkNotNullParameter(completion, "completion");
        // A fresh instance per start, sharing the same builder and theme list, so no run reuses
        // another's state.
        return (Continuation<Unit>) (Continuation) new DonorBuildLambda(this.builder, this.themes, completion);
    }

    public DonorBuildLambda(ThemeBuildState builder, List list, Continuation continuation) {
        super(2, continuation);
        this.builder = builder;
        this.themes = list;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Continuation continuation = (Continuation) obj2;
        Intrinsics.checkNotNullParameter(continuation, "completion");
        // Runs the build directly instead of going through create, with the same worker and
        // failure logging as invokeSuspend.
        return buildThird(this.builder, this.themes, 2);
    }
}
