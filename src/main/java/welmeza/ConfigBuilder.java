package welmeza;

/**
 * Builder of ConfigMessage; starts from its default instance. The marker argument is ignored.
 */
public final class ConfigBuilder extends MessageBuilder<ConfigMessage, ConfigBuilder> {
    public ConfigBuilder(LayoutModeOrdinalMap marker) {
        super(ConfigMessage.getDefaultInstance());
    }
}
