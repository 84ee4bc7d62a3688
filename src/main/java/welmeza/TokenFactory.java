package welmeza;

/**
 * The Token flag group given by CachedTokenProvider.
 */
public final class TokenFactory implements Token {
}
