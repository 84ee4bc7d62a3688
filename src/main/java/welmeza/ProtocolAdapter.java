package welmeza;

public final class ProtocolAdapter extends MessageBuilder<ProtocolMessage, ProtocolAdapter>
{

    public ProtocolAdapter(LayoutModeOrdinalMap access)
    {
        // Every builder starts from the ProtocolMessage default instance.
        super(ProtocolMessage.getDefaultInstance());
    }
}
