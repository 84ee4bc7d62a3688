/*
 * Represents a protobuf-lite message with an int version (field 1) and a nested ConfigParams
 * (field 2), and offers read accessors, static setters, parsing and builder creation. The shared
 * DEFAULT_INSTANCE is built and registered when the class loads. parseFrom, newBuilder and the
 * lazily built parser all start from it. The runtime calls dynamicMethod to get instances,
 * builders, field metadata and the parser.
 */
package welmeza;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

public final class ConfigMessage extends GeneratedMessageLite<ConfigMessage, ConfigBuilder> {
    private static final ConfigMessage DEFAULT_INSTANCE;
    public static final int PARAMS_FIELD_NUMBER = 2;
    /**
     * Created on first request in dynamicMethod; volatile so the double-checked lock publishes a
     * fully built parser.
     */
    private static volatile Parser<ConfigMessage> PARSER = null;
    public static final int VERSION_FIELD_NUMBER = 1;
    private ConfigParams params_;
    private int version_;

    public int getVersion() {
        return this.version_;
    }

    public ConfigParams getParams() {
        ConfigParams params = this.params_;
        // An unset params_ reads as the shared default, so callers get no null here.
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
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method.ordinal()) {
            case 0:
                // Reports the message as initialized in every case.
                return (byte) 1;
            case 1:
                return null;
            case 2:
                // Lists version_ then params_ for the runtime to bind to the private fields.
                return newMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"version_", "params_"});
            case 3:
                return new ConfigMessage();
            case 4:
                return new ConfigBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser<ConfigMessage> parser = PARSER;
                if (parser == null) {
                    synchronized (ConfigMessage.class) {
                        // Re-read under the lock so two threads racing past the first check create
                        // only one parser.
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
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
        // Registering lets the runtime find the default instance by class before any parse or
        // builder call.
        GeneratedMessageLite.registerDefaultInstance(ConfigMessage.class, configMessage);
    }

    public static ConfigMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static ConfigBuilder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static ConfigMessage parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
}
