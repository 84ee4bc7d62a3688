package welmeza;

/**
 * GMS Task completion listener: called with the finished task.
 */
public interface hhQqauYUPiA8195QyCgXUjabN<T> {
    void ph7OJA1tYONsWh8sx(UZYXDYX1H0k3ni<T> task);
}
