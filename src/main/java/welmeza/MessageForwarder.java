/*
 * Routes each message to a sink: removals remove the message's key from the target, and all other
 * messages deliver their payload; handle always returns null.
 */
package welmeza;

public class MessageForwarder implements MessageHandler {

    public final MessageSink target;

    public MessageForwarder(MessageSink target) {
        this.target = target;
    }

    @Override
    public Object handle(Message msg) {
        if(msg.isRemoval()) {
            target.remove(msg.getKey());
        } else {
            target.deliver(msg.getPayload());
        }
        return null;
    }
}
