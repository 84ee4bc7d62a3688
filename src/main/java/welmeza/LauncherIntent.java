package welmeza;

/**
 * The launcher intent a host component hands out.
 */
public interface LauncherIntent {
}
