package welmeza;

/**
 * Unchecked failure while unpacking or packing an overlay archive.
 */
public class OverlayException extends RuntimeException {
    public OverlayException(String message) {
        super(message);
    }

    public OverlayException(Throwable cause) {
        super(cause);
    }

    public OverlayException(String message, Throwable cause) {
        super(message, cause);
    }
}
