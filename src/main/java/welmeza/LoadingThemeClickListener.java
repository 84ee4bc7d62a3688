/*
 * Handles a click that applies the first theme in a ThemeListState snapshot as the base theme. It
 * first shows the loading scrim. When a theme is present, it saves that theme to preferences,
 * shows a confirmation toast and finishes the activity. When the snapshot is empty, it hides the
 * scrim again and shows a not-selected toast.
 */
package welmeza;

import android.content.Context;
import android.view.View;

import java.util.List;

import projekt.samsung.theme.compiler.R;

public final class LoadingThemeClickListener implements View.OnClickListener {
    public final AdvancedThemeViewUpdater updater;
    public final ThemeListState themeListState;

    @Override
    public final void onClick(View it) {
        View view = this.updater.activity.findCachedViewById(R.id.loading_scrim);
        // The scrim stays up on success because finish() closes the activity.
        view.setVisibility(View.VISIBLE);
        // The state must be an OffsetTrackingList, or this cast throws ClassCastException.
        List<?> themes = ((OffsetTrackingList) this.themeListState).snapshot();
        // First selected theme, if any
        BaseThemeItem theme = (BaseThemeItem) (themes.isEmpty() ? null : themes.get(0));
        if (theme != null) {
            // The theme is saved before finish() so that it persists after the activity closes.
            theme.saveToPrefs(this.updater.activity);
            Context context = this.updater.activity.getBaseContext();
            String string = this.updater.activity.getString(R.string.base_theme_updated);
            SynergyThemeUtilsKt.toast(context, string);
            this.updater.activity.finish();
        } else {
            View scrim = this.updater.activity.findCachedViewById(R.id.loading_scrim);
            // The activity stays open here, so the scrim must be hidden again.
            scrim.setVisibility(View.GONE);
            Context context = this.updater.activity.getBaseContext();
            String string = this.updater.activity.getString(R.string.base_theme_not_selected);
            SynergyThemeUtilsKt.toast(context, string);
        }
    }

    public LoadingThemeClickListener(AdvancedThemeViewUpdater advancedThemeViewUpdater, ThemeListState themeListState) {
        this.updater = advancedThemeViewUpdater;
        this.themeListState = themeListState;
    }
}
