/*
 * Shows the base theme selection screen in one of two layouts, chosen by a lazily computed
 * advanced-mode flag. Each resume closes the previous lifecycle session and starts a new one: a
 * theme selection action in advanced mode, or an error action in normal mode. The flag is computed
 * once and then reused by both onCreate and onResume. Views are looked up once and kept in a map,
 * and the session is closed on destroy.
 */
package projekt.samsung.theme.compiler.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.util.HashMap;

import projekt.samsung.theme.compiler.R;

import kotlin.Lazy;
import kotlin.LazyKt;
import welmeza.BaseActivity;
import welmeza.ErrorSelectionAction;
import welmeza.LifecycleSession;
import welmeza.ScopeBinder;
import welmeza.ThemeSelectionAction;

public final class BaseThemeSelectionActivity extends BaseActivity {
    public static final int DEFAULT_FLAGS = 0;
    public LifecycleSession themeSession;
    /**
     * Created on the first lookup and keyed by view id.
     */
    public HashMap viewCache;
    // Lazily resolved from the application's ThemeRepository
    public final Lazy advancedMode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The first read runs AdvancedModeProvider, which throws if Synergy.themeRepository is
        // not set yet.
        setContentView(((Boolean) advancedMode.getValue()).booleanValue()
                ? R.layout.activity_base_theme_selection_advanced : R.layout.activity_base_theme_selection_normal);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The session of an earlier resume is closed before a new one takes its place.
        if (themeSession != null) {
            themeSession.close();
        }
        if ((Boolean) advancedMode.getValue()) {
            themeSession = ScopeBinder.bindScope(this, new ThemeSelectionAction(this));
            themeSession.start();
        } else {
            // Normal mode resets the screen to processing before the new session starts, so an
            // error view left from an earlier resume is hidden again.
            View processingState = (LinearLayout) findCachedViewById(R.id.processing_state);
            processingState.setVisibility(View.VISIBLE);
            View errorState = (RelativeLayout) findCachedViewById(R.id.error_state);
            errorState.setVisibility(View.GONE);
            themeSession = ScopeBinder.bindScope(this, new ErrorSelectionAction(this));
            themeSession.start();
        }
    }

    public BaseThemeSelectionActivity() {
        // The provider runs only on the first getValue call, and its result is kept for the
        // activity's lifetime.
        advancedMode = LazyKt.lazy(AdvancedModeProvider.INSTANCE);
    }

    public View findCachedViewById(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        // A null result from findViewById is stored as well, but get then returns null, so a
        // missing id is looked up again on every call.
        View view = (View) viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (themeSession != null) {
            themeSession.close();
        }
    }
}
