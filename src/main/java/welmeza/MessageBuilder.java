/*
 * Keeps the message under construction in a public mutable field; the type parameter B lets
 * subclasses name their own type.
 */
package welmeza;

/**
 * Base of the protobuf-lite message builders (GeneratedMessageLite.Builder): holds the message
 * instance the builder works on.
 */
public abstract class MessageBuilder<M, B extends MessageBuilder<M, B>> {
    public M instance;

    public MessageBuilder(M defaultInstance) {
        this.instance = defaultInstance;
    }
}
