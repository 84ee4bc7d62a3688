package welmeza;

/**
 * protobuf-lite MethodToInvoke: the operations a generated message answers in its dynamic method.
 * The order of the constants is the ordinal order ConfigMessage and LayoutModeOrdinalMap rely on.
 */
public enum X2S9kVF5plA {
    GET_MEMOIZED_IS_INITIALIZED,
    SET_MEMOIZED_IS_INITIALIZED,
    BUILD_MESSAGE_INFO,
    NEW_MUTABLE_INSTANCE,
    NEW_BUILDER,
    GET_DEFAULT_INSTANCE,
    GET_PARSER
}
