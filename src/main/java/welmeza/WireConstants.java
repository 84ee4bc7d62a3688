package welmeza;

/**
 * Constant field values of the session records (as in Crashlytics' session protobuf helper).
 */
public final class WireConstants {
    public static final ByteSlice DEFAULT = ByteSlice.of("0");
    public static final ByteSlice FRAMEWORK_KEY = ByteSlice.of("Unity");

    private WireConstants() {
    }
}
