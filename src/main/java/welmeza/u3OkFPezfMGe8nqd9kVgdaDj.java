package welmeza;

/**
 * protobuf-lite DefaultInstanceBasedParser: parses into new instances of the default instance's type.
 */
public final class u3OkFPezfMGe8nqd9kVgdaDj<T extends YlHiyy7Q7OifrQ8DN7by6fOgwzdKA<T, ?>> implements gScBt56g1SLaK<T> {
    public final T defaultInstance;

    public u3OkFPezfMGe8nqd9kVgdaDj(T defaultInstance) {
        this.defaultInstance = defaultInstance;
    }

    @Override
    @SuppressWarnings("unchecked")
    public T parsePartialFrom(lIycCtZEWKbrdmwsbetpSniQj7 input, QFOVITEQN9hrdfJbf1T6oMPP4d extensionRegistry) {
        return (T) YlHiyy7Q7OifrQ8DN7by6fOgwzdKA.K8sKsOhNt0YtzIddqeHGV(this.defaultInstance, input, extensionRegistry);
    }
}
