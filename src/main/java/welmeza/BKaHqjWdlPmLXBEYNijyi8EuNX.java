package welmeza;

/**
 * protobuf-lite RawMessageInfo: the default instance, the encoded field info and the field names.
 */
public final class BKaHqjWdlPmLXBEYNijyi8EuNX {
    public final Object defaultInstance;
    public final String info;
    public final Object[] objects;

    public BKaHqjWdlPmLXBEYNijyi8EuNX(Object defaultInstance, String info, Object[] objects) {
        this.defaultInstance = defaultInstance;
        this.info = info;
        this.objects = objects;
    }
}
