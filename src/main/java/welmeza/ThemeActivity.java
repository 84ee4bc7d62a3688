package welmeza;

/**
 * The activity side of a host component.
 */
public interface ThemeActivity {
}
