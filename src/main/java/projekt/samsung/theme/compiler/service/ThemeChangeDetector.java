/*
 * Reacts to a broadcast that names a package in its "packageName" extra, and only while a theme is
 * saved. It first clears the applying and reminded flags. It then compares the package against the
 * theme's advanced and base packages to choose what happens to the notification with id 5360: post
 * one of two dummy-package messages, post an optional-step message, or cancel it. All posted
 * notifications share that id, so each new one replaces the last and the final branch can remove
 * any of them.
 */
package projekt.samsung.theme.compiler.service;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import projekt.samsung.theme.compiler.R;
import projekt.samsung.theme.compiler.Synergy;

import androidx.core.app.NotificationCompat;

import kotlin.jvm.internal.Intrinsics;
import welmeza.SynergyThemeUtilsKt;
import welmeza.ThemeConfig;
import welmeza.ThemeRepository;

public final class ThemeChangeDetector extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(intent, "intent");

        // A missing saved theme is silently ignored, but a missing repository below is treated as
        // an error.
        ThemeConfig theme = Synergy.savedTheme;
        if (theme != null) {
            ThemeRepository repository = Synergy.themeRepository;
            if (repository == null) {
                throw new IllegalArgumentException("Required value was null.".toString());
            }
            repository.setApplying(false);
            repository.setReminded(false);
            // Intrinsics.areEqual is null-safe. A broadcast with no extras or no "packageName"
            // yields null, which counts as a match when the theme's package field is also null.
            boolean advanced = Intrinsics.areEqual(intent.getExtras() != null ? intent.getExtras().getString("packageName") : null, theme.advancedPackage);

            boolean base = Intrinsics.areEqual(intent.getExtras() != null ? intent.getExtras().getString("packageName") : null, theme.basePackage);
            NotificationCompat.Builder builder;
            NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
            Intrinsics.checkNotNull(notificationManager);
            // The version check comes first. So on a device older than Android Q, an
            // advanced-package match skips this branch and reaches the optional-step branch
            // instead.
            if (SynergyThemeUtilsKt.isAndroidQOrLater() && advanced) {
                // The result depends on whether the theme's base package is the Synergy dummy
                // package. If it is, the notification points to the product detail page. If not,
                // it shows a warning icon and error colour and relaunches this app.
                if (SynergyThemeUtilsKt.isSynergyDummyPackage(context, theme.basePackage)) {
                    builder = new NotificationCompat.Builder(context, "theme_apply_reminder");
                    String thmTitle = context.getString(R.string.step_apply_dummy_notif_title);
                    Intrinsics.checkNotNullExpressionValue(thmTitle, "context.getString(R.stri…_apply_dummy_notif_title)");
                    String thmText = context.getString(R.string.step_apply_dummy_notif_text);
                    Intrinsics.checkNotNullExpressionValue(thmText, "context.getString(R.stri…p_apply_dummy_notif_text)");
                    builder.setContentTitle(thmTitle);
                    builder.setContentText(thmText);
                    builder.setContentIntent(
                            PendingIntent.getActivity(
                                    context, 0,
                                    SynergyThemeUtilsKt.productDetailIntent(null),
                                    0));
                    builder.setSmallIcon(R.drawable.ic_synergy);
                    NotificationCompat.BigTextStyle exStyle = new NotificationCompat.BigTextStyle();
                    exStyle.bigText(thmText);
                    builder.setStyle(exStyle);
                    builder.setCategory("service");
                    builder.setColor(context.getColor(R.color.primary));
                } else {
                    builder = new NotificationCompat.Builder(context, "theme_apply_reminder");
                    String thmTitle = context.getString(R.string.step_apply_dummy_not_exist_title);
                    Intrinsics.checkNotNullExpressionValue(thmTitle, "context.getString(R.stri…ly_dummy_not_exist_title)");
                    String thmText = context.getString(R.string.step_apply_dummy_not_exist_text);
                    Intrinsics.checkNotNullExpressionValue(thmText, "context.getString(R.stri…ply_dummy_not_exist_text)");
                    builder.setContentTitle(thmTitle);
                    builder.setContentText(thmText);
                    builder.setContentIntent(
                            PendingIntent.getActivity(
                                    context, 0,
                                    SynergyThemeUtilsKt.selfLaunchIntent(context),
                                    0));
                    builder.setSmallIcon(R.drawable.ic_warning);
                    NotificationCompat.BigTextStyle exStyle = new NotificationCompat.BigTextStyle();
                    exStyle.bigText(thmText);
                    builder.setStyle(exStyle);
                    builder.setCategory("service");
                    builder.setColor(context.getColor(R.color.error));
                }
                builder.setShowWhen(false);
                // 16: auto-cancel flag
                builder.setAutoCancel(true);
                // cancelAll removes every notification this app has shown, including the boot
                // reminder with id 14044, before the new one is posted.
                notificationManager.cancelAll();
                notificationManager.notify(5360, builder.build());
            } else if (advanced == true || base == true) {
                // This branch uses the "reminders" channel, not the "theme_apply_reminder" channel
                // used by the two dummy-package notifications.
                builder = new NotificationCompat.Builder(context, "reminders");

                // The builder is only used when the optional-step preference is true. Otherwise
                // nothing is posted and existing notifications stay.
                if (repository.preferences.getBoolean(repository.optionalStepKey, false)) {
                    String thmTitle = context.getString(R.string.optional_step_apply_notif_title);
                    Intrinsics.checkNotNullExpressionValue(thmTitle, "context.getString(R.stri…l_step_apply_notif_title)");
                    String thmText = context.getString(R.string.optional_step_apply_notif_text);
                    Intrinsics.checkNotNullExpressionValue(thmText, "context.getString(R.stri…al_step_apply_notif_text)");
                    builder.setContentTitle(thmTitle);
                    builder.setContentText(thmText);
                    builder.setContentIntent(PendingIntent.getActivity(
                            context, 0,
                            SynergyThemeUtilsKt.selfLaunchIntent(context),
                            0));
                    builder.setSmallIcon(R.drawable.ic_synergy);
                    NotificationCompat.BigTextStyle exStyle = new NotificationCompat.BigTextStyle();
                    exStyle.bigText(thmText);
                    builder.setStyle(exStyle);
                    builder.setCategory("service");
                    builder.setColor(context.getColor(R.color.primary));
                    builder.setShowWhen(false);
                    // 16: auto-cancel flag
                    builder.setAutoCancel(true);
                    notificationManager.cancelAll();
                    notificationManager.notify(5360, builder.build());
                }
                // The pending optional step is cleared on any base or advanced match, whether or
                // not a notification was posted.
                repository.setOptionalStepPending(false);
            } else {
                // When the package matches neither the base nor the advanced package, only the
                // notification with id 5360 is removed; other notifications, such as the boot
                // reminder, remain.
                notificationManager.cancel(5360);
            }
        }
    }
}
