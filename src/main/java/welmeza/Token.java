package welmeza;

/**
 * Flag group given by CachedTokenProvider.
 */
public interface Token extends FlagHolder {
}
