package welmeza;

/**
 * protobuf ExtensionRegistryLite. These messages declare no extensions, so the registry is only
 * passed along.
 */
public final class QFOVITEQN9hrdfJbf1T6oMPP4d {
}
