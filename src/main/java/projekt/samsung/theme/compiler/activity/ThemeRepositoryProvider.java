package projekt.samsung.theme.compiler.activity;

import projekt.samsung.theme.compiler.Synergy;

import welmeza.ArityLambdaBase;
import welmeza.ThemeRepository;
import welmeza.ValueProvider;

/**
 * Supplies the advancedMode flag for BaseThemeSelectionActivity and takes no arguments.
 */
public final class ThemeRepositoryProvider extends ArityLambdaBase implements ValueProvider {

    public static final ThemeRepositoryProvider INSTANCE = new ThemeRepositoryProvider();

    @Override
    public Object value() {
        ThemeRepository repository = Synergy.themeRepository;
        if (repository == null) {
            // Reached only if this is read before Synergy.onCreate has run.
            throw new IllegalArgumentException("Required value was null.");
        }
        return repository.isAdvancedMode();
    }

    public ThemeRepositoryProvider() {
        super(0);
    }
}
