package welmeza;

/**
 * The Page flag group given by CachedPageProvider.
 */
public final class PageFactory implements Page {
}
