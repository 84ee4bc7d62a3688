package welmeza;

/**
 * The theme a host component hands out.
 */
public interface ThemeInfo {
}
