package welmeza;

/**
 * okio Sink: receives bytes from a buffer.
 */
public interface EBiR7b35fp9n0l {
    /** The sink's timeout. */
    Timeout e7OvgzUw1tB2();

    /** Writes byteCount bytes of the source buffer. */
    void fDDfZaiHUex(zu7SXxS1db9yj4i8H7KUKztt source, long byteCount);

    void flush();

    void close();
}
