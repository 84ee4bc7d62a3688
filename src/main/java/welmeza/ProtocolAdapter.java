package welmeza;

public final class ProtocolAdapter extends MessageBuilderBase<ProtocolMessage, ProtocolAdapter>
{

    public ProtocolAdapter(PrivateAccess access)
    {
        // Every builder starts from the ProtocolMessage default instance.
        super(ProtocolMessage.getDefaultInstance());
    }
}
