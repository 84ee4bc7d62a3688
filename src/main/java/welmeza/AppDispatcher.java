/*
 * Only code in this package can create one, since the constructor is package-private.
 */
package welmeza;

/**
 * The leak-fix object whose instance the TextLine cache fix (ImportOutcomeTask kind 1) reads
 * once the cache array exists. The read has no other effect, so it carries no members.
 */
public final class AppDispatcher {
    AppDispatcher() {
    }
}
