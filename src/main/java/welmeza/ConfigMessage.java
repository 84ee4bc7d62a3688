package welmeza;

public final class ConfigMessage extends YlHiyy7Q7OifrQ8DN7by6fOgwzdKA<ConfigMessage, ConfigBuilder> {
    private static final ConfigMessage DEFAULT_INSTANCE;
    public static final int PARAMS_FIELD_NUMBER = 2;
    private static volatile gScBt56g1SLaK<ConfigMessage> PARSER = null;
    public static final int VERSION_FIELD_NUMBER = 1;
    private ConfigParams params_;
    private int version_;

    public int getVersion() {
        return this.version_;
    }

    public ConfigParams getParams() {
        ConfigParams params = this.params_;
        return params == null ? ConfigParams.getDefaultInstance() : params;
    }

    public static void setParams(ConfigMessage message, ConfigParams params) {
        // Rejects null.
        params.getClass();
        message.params_ = params;
    }

    public static void setVersion(ConfigMessage message, int version) {
        message.version_ = version;
    }

    @Override
    public final Object tlM9zLYCwRx1(X2S9kVF5plA method, Object arg0, Object arg1) {
        switch (method.ordinal()) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return new BKaHqjWdlPmLXBEYNijyi8EuNX(DEFAULT_INSTANCE, "", new Object[]{"version_", "params_"});
            case 3:
                return new ConfigMessage();
            case 4:
                return new ConfigBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                gScBt56g1SLaK<ConfigMessage> parser = PARSER;
                if (parser == null) {
                    synchronized (ConfigMessage.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new u3OkFPezfMGe8nqd9kVgdaDj<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            default:
                throw new UnsupportedOperationException();
        }
    }

    static {
        ConfigMessage configMessage = new ConfigMessage();
        DEFAULT_INSTANCE = configMessage;
        YlHiyy7Q7OifrQ8DN7by6fOgwzdKA.igQOcn9GC65qI(ConfigMessage.class, configMessage);
    }

    public static ConfigMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static ConfigBuilder newBuilder() {
        return (ConfigBuilder) DEFAULT_INSTANCE.yPgQHDUE5bdY2dDjr();
    }

    public static ConfigMessage parseFrom(lIycCtZEWKbrdmwsbetpSniQj7 input, QFOVITEQN9hrdfJbf1T6oMPP4d extensionRegistry) {
        return (ConfigMessage) YlHiyy7Q7OifrQ8DN7by6fOgwzdKA.K8sKsOhNt0YtzIddqeHGV(DEFAULT_INSTANCE, input, extensionRegistry);
    }
}
