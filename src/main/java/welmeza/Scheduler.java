/*
 * Class with no members whose package-private constructor limits creation to code in this package.
 */
package welmeza;

/**
 * The leak-fix object whose instance the HandlerThread flush reads before it starts
 * (ImportResultTask kinds 0 and 1). The read has no other effect, so it carries no members.
 */
public final class Scheduler {
    Scheduler() {
    }
}
