/*
 * Stateless message type with one eagerly created instance; getDefaultInstance always returns that
 * same object.
 */
package welmeza;

/**
 * Protobuf-lite message built by ProtocolMessageBuilder; only its default instance is used.
 */
public final class ProtocolMessage {
    private static final ProtocolMessage DEFAULT_INSTANCE = new ProtocolMessage();

    public static ProtocolMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
