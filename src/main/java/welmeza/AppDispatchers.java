/*
 * The instance is made when AppDispatchers is first loaded and is never replaced.
 */
package welmeza;

/**
 * Holds the one AppDispatcher instance the TextLine cache fix reads.
 */
public final class AppDispatchers {
    public static final AppDispatcher background = new AppDispatcher();

    private AppDispatchers() {
    }
}
