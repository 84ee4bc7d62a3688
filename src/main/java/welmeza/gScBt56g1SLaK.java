package welmeza;

/**
 * protobuf-lite Parser of messages of type T.
 */
public interface gScBt56g1SLaK<T> {
    T parsePartialFrom(lIycCtZEWKbrdmwsbetpSniQj7 input, QFOVITEQN9hrdfJbf1T6oMPP4d extensionRegistry);
}
