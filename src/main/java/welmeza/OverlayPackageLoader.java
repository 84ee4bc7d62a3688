/*
 * Coroutine body, run through the owner's activity, that lists stock Samsung theme packages as an
 * OffsetTrackingList. It asks PackageManager for packages holding the Samsung overlay-theme
 * permission and keeps those isStockSamsungTheme accepts. For each kept package it builds a
 * BaseThemeItem and appends it, notifying an AddItemsChange. A package that throws while loading
 * is recorded and skipped. invoke and create each build a new instance bound to the same owner;
 * invoke runs it at once with Unit.
 */
package welmeza;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.Arrays;
import java.util.Collection;
import java.util.Objects;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class OverlayPackageLoader extends ArityLambda implements Function2<Object, Object, Object> {
    public final AdvancedThemeViewUpdater owner;

    @Override
    public final Object invokeSuspend(Object result) {
        // If the coroutine resumed with a failure, it is rethrown here before any package is
        // queried.
        ResultKt.throwOnFailure(result);
        Activity baseThemeSelectionActivity = this.owner.activity;
        Objects.requireNonNull(baseThemeSelectionActivity);
        OffsetTrackingList offsetTrackingList = new OffsetTrackingList();
        // The flags ask PackageManager to fill in permission and metadata details for each
        // returned package.
        for (PackageInfo pInfo : baseThemeSelectionActivity.getPackageManager().getPackagesHoldingPermissions(new String[]{"com.samsung.android.permission.SAMSUNG_OVERLAY_THEME"}, PackageManager.GET_PERMISSIONS | PackageManager.GET_META_DATA)) {
            if (SynergyThemeUtilsKt.isStockSamsungTheme(pInfo)) {
                try {
                    BaseThemeItem[] newItems = new BaseThemeItem[1];
                    newItems[0] = BaseThemeItem.fromPackage(baseThemeSelectionActivity, pInfo.packageName);
                    // The size is read before adding, so the change carries the start index of the
                    // new item. With 3 items already present, it reports index 3.
                    int size = offsetTrackingList.items.size();
                    Collection items = offsetTrackingList.items;
                    items.addAll(Arrays.asList(newItems));
                    offsetTrackingList.notifyChange(new AddItemsChange(size, newItems));
                } catch (Exception e) {
                    SynergyThemeUtilsKt.recordException(e);
                }
            }
        }
        return offsetTrackingList;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        // A fresh instance per call keeps runs apart; the first argument is not used.
        return new OverlayPackageLoader(this.owner, (Continuation) completion).invokeSuspend(Unit.INSTANCE);
    }

    public OverlayPackageLoader(AdvancedThemeViewUpdater advancedThemeViewUpdater, Continuation continuation) {
        // Arity 2 matches the two arguments of Function2.
        super(2, continuation);
        this.owner = advancedThemeViewUpdater;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new OverlayPackageLoader(this.owner, continuation);
    }
}
