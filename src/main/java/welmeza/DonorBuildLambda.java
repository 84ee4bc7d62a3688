package welmeza;

import android.util.Log;

import java.io.File;
import java.util.List;

/**
 * Generated state for a suspend lambda of arity 2; invoke and invokeSuspend run the same build, so
 * changes must go into both.
 */
@SuspendDebugMetadata(c = "projekt.samsung.theme.compiler.builders.QieSamsungThemeBuilder$processNormalTheme$2$three$1", f = "QieSamsungThemeBuilder.kt", l = {}, m = "invokeSuspend")
public final class DonorBuildLambda extends ArityLambda implements BinaryFunction {
    public final List themes;

    public final ProcessNormalThemeSuspend builder;

    @Override
    public final Object invokeSuspend(Object obj) {
        CmacUtil.throwOnFailure(obj);
        // The worker count is min(2, size) raised to at least 3, so it is always 3: 5 themes give
        // 2, then 3; 0 themes give 0, then 3.
        OverlayBuilder overlayBuilder = new OverlayBuilder(this.builder.builder.context,
                new File(this.builder.builder.context.getCacheDir(), "builder2"),
                this.builder.builder.tempDir, this.themes,
                RangeMath.coerceAtLeast(RangeMath.coerceAtMost(2, this.themes.size()), 3));
        // Placeholder APKs must compile before overlays are built; on failure the overlay step
        // never runs and the result is FALSE.
        if (!overlayBuilder.compileDummyApks()) {
            Log.e("QieSamsungThemeBuilder", "[worker-3] Placeholders compilation failed!");
            return Boolean.FALSE;
        } else if (overlayBuilder.buildOverlays()) {
            return Boolean.TRUE;
        } else {
            Log.e("QieSamsungThemeBuilder", "[worker-3] Donor transplantation failed!");
            return Boolean.FALSE;
        }
    }

    @Override
    public final CoroutineContinuation<UnitValue> create(Object obj, CoroutineContinuation<?> completion) {
        NullChecks.checkNotNullParameter(completion, "completion");
        // A fresh instance per start, sharing the same builder and theme list, so no run reuses
        // another's state.
        return (CoroutineContinuation<UnitValue>) (CoroutineContinuation) new DonorBuildLambda(this.builder, this.themes, completion);
    }

    public DonorBuildLambda(ProcessNormalThemeSuspend processNormalThemeSuspend, List list, CoroutineContinuation continuation) {
        super(2, continuation);
        this.builder = processNormalThemeSuspend;
        this.themes = list;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineContinuation continuation = (CoroutineContinuation) obj2;
        NullChecks.checkNotNullParameter(continuation, "completion");
        // Runs the build directly instead of going through create, with the same worker count and
        // failure logging as invokeSuspend.
        ProcessNormalThemeSuspend processNormalThemeSuspend = this.builder;
        List list = this.themes;
        continuation.getContext();
        UnitValue unit = UnitValue.INSTANCE;
        CmacUtil.throwOnFailure(unit);
        OverlayBuilder overlayBuilder = new OverlayBuilder(processNormalThemeSuspend.builder.context,
                new File(processNormalThemeSuspend.builder.context.getCacheDir(), "builder2"),
                processNormalThemeSuspend.builder.tempDir, list,
                RangeMath.coerceAtLeast(RangeMath.coerceAtMost(2, list.size()), 3));
        if (!overlayBuilder.compileDummyApks()) {
            Log.e("QieSamsungThemeBuilder", "[worker-3] Placeholders compilation failed!");
            return Boolean.FALSE;
        } else if (overlayBuilder.buildOverlays()) {
            return Boolean.TRUE;
        } else {
            Log.e("QieSamsungThemeBuilder", "[worker-3] Donor transplantation failed!");
            return Boolean.FALSE;
        }
    }
}
