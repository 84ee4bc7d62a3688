package welmeza;

public abstract class InstanceSchemas {
    public static final InstanceSchema fullSchema;
    public static final InstanceSchema liteSchema;

    static {
        // The full-runtime schema is only available when that class can be loaded
        InstanceSchema schema = null;
        try {
            schema = (InstanceSchema) Class.forName("com.google.protobuf.NewInstanceSchemaFull").getDeclaredConstructor().newInstance();
        } catch (Exception unused) {
        }
        // Any failure to load or construct the class leaves fullSchema null, so callers must
        // handle null.
        fullSchema = schema;
        liteSchema = new InstanceSchema();
    }
}
