package welmeza;

/**
 * A fresh theme builder, handed out by {@link ThemeBuilderProvider}.
 */
public class ThemeBuilder {
}
