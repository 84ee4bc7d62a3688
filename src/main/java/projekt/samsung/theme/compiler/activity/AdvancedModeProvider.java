/*
 * Reads the advanced-mode setting from the app-wide theme repository each time it is invoked, so a
 * later change to the setting is seen on the next call.
 */
package projekt.samsung.theme.compiler.activity;

import projekt.samsung.theme.compiler.Synergy;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import welmeza.ThemeRepository;

/**
 * Supplies the advancedMode flag for BaseThemeSelectionActivity and takes no arguments.
 */
public final class AdvancedModeProvider extends Lambda implements Function0 {

    /**
     * One shared instance, which holds no state.
     */
    public static final AdvancedModeProvider INSTANCE = new AdvancedModeProvider();

    @Override
    public Object invoke() {
        ThemeRepository repository = Synergy.themeRepository;
        if (repository == null) {
            // Reached only if this is read before Synergy.onCreate has run.
            throw new IllegalArgumentException("Required value was null.");
        }
        return repository.isAdvancedMode();
    }

    public AdvancedModeProvider() {
        // The 0 is the lambda's arity, matching Function0.
        super(0);
    }
}
