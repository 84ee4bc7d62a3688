package welmeza;

import java.io.ByteArrayOutputStream;

/**
 * okio Buffer: the bytes a sink writes.
 */
public final class zu7SXxS1db9yj4i8H7KUKztt extends ByteArrayOutputStream {
}
