/*
 * Builder for ProtocolMessage that hands the shared default instance to the MessageBuilder base.
 */
package welmeza;

public final class ProtocolMessageBuilder extends MessageBuilder<ProtocolMessage, ProtocolMessageBuilder>
{

    public ProtocolMessageBuilder(MethodToInvokeSwitchMap access)
    {
        // Every builder starts from the ProtocolMessage default instance.
        super(ProtocolMessage.getDefaultInstance());
    }
}
