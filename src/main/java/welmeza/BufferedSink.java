package welmeza;

/**
 * okio BufferedSink: a sink that also writes text and hexadecimal numbers.
 */
public interface BufferedSink extends EBiR7b35fp9n0l {
    BufferedSink JSH3p4DOeKFyp2(long value);

    BufferedSink GSAZPljJiWXJZDc8KjVl4mfABkf8(String text);
}
