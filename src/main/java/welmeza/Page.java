package welmeza;

/**
 * Flag group given by CachedPageProvider.
 */
public interface Page extends FlagHolder {
}
