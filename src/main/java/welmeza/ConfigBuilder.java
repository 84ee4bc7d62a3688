/*
 * Because it starts from the shared default instance, an unchanged builder builds a message equal
 * to the default.
 */
package welmeza;

import com.google.protobuf.GeneratedMessageLite;

/**
 * Builder of ConfigMessage; starts from its default instance. The marker argument is ignored.
 */
public final class ConfigBuilder extends GeneratedMessageLite.Builder<ConfigMessage, ConfigBuilder> {
    public ConfigBuilder(MethodToInvokeSwitchMap marker) {
        super(ConfigMessage.getDefaultInstance());
    }
}
