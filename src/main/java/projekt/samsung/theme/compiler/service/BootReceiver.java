/*
 * Handles the boot-completed broadcast. When the saved state says a theme apply was in progress,
 * it ends that apply and sets the reminded flag. When the preference under reminderKey is true, it
 * posts a full-screen reminder notification and then sets the reminded flag back to false.
 */
package projekt.samsung.theme.compiler.service;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import projekt.samsung.theme.compiler.R;
import projekt.samsung.theme.compiler.Synergy;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import kotlin.jvm.internal.Intrinsics;
import welmeza.SynergyThemeUtilsKt;
import welmeza.ThemeRepository;

public final class BootReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(intent, "intent");
        String action = intent.getAction();
        // Every other broadcast action is ignored.
        if (Intrinsics.areEqual(action, "android.intent.action.BOOT_COMPLETED")) {
            ThemeRepository repository = Synergy.themeRepository;
            Intrinsics.checkNotNull(repository);

            // An apply that was still marked running at boot cannot still be running, so its start
            // time and applying flag are reset and a reminder is requested.
            if (repository.preferences.getBoolean(repository.applyingKey, false)) {
                repository.setApplyStartTime(0L);
                repository.setApplying(false);
                repository.setReminded(true);
            }

            // No notification is posted unless the reminderKey preference is true.
            if (!repository.preferences.getBoolean(repository.reminderKey, false)) {
                return;
            }

            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "theme_apply_reminder");

            // The static repository is read and null-checked a second time, though it is the same
            // field read above.
            ThemeRepository repository_ = Synergy.themeRepository;
            Intrinsics.checkNotNull(repository_);
            // When a theme is active, the notification opens the theme store's own-theme page;
            // otherwise it opens the product detail intent built with a null argument.
            Intent reminderIntent = repository_.isThemeActive()
                    ? new Intent(Intent.ACTION_VIEW).setData(Uri.parse("themestore://MyTheme"))
                    : SynergyThemeUtilsKt.productDetailIntent(null);
            String string = context.getString(R.string.theme_apply_notif_text);
            Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.string.theme_apply_notif_text)");

            builder.setContentTitle(context.getString(R.string.theme_apply_notif_title));
            builder.setContentText(string);
            builder.setCategory("reminder");
            // The pending intent uses request code 0 and no flags. The true argument asks for the
            // high-priority full-screen behaviour rather than only a tap action.
            builder.setFullScreenIntent(PendingIntent.getActivity(
                    context, 0, reminderIntent, 0),
            // 128: high-priority flag
                    true);
            NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
            style.bigText(string);
            builder.setStyle(style);
            builder.setSmallIcon(R.drawable.ic_synergy);
            builder.setShowWhen(false);
            // 16: auto-cancel flag
            builder.setAutoCancel(true);
            builder.setColor(context.getColor(R.color.primary));
            NotificationManagerCompat notifierCompat = NotificationManagerCompat.from(context);
            Notification notification = builder.build();
            // The null tag and fixed id 14044 mean a later reminder replaces an earlier one
            // instead of stacking.
            notifierCompat.notify(null, 14044, notification);

            // This resets the flag to false once the notification is posted, the counterpart of
            // the true value set above when an interrupted apply was found.
            repository.setReminded(false);
        }
    }
}
