package welmeza;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * protobuf-lite GeneratedMessageLite: a message answers every operation through its dynamic
 * method tlM9zLYCwRx1.
 */
public abstract class YlHiyy7Q7OifrQ8DN7by6fOgwzdKA<M extends YlHiyy7Q7OifrQ8DN7by6fOgwzdKA<M, B>, B extends MessageBuilder<M, B>> {
    private static final Map<Class<?>, Object> defaultInstances = new ConcurrentHashMap<>();

    public abstract Object tlM9zLYCwRx1(X2S9kVF5plA method, Object arg0, Object arg1);

    /** Registers the default instance of a message class. */
    public static void igQOcn9GC65qI(Class<?> clazz, Object defaultInstance) {
        defaultInstances.put(clazz, defaultInstance);
    }

    /** Creates a builder through the NEW_BUILDER operation. */
    public final Object yPgQHDUE5bdY2dDjr() {
        return tlM9zLYCwRx1(X2S9kVF5plA.NEW_BUILDER, null, null);
    }

    /**
     * Parses a message of the default instance's type. Fields are matched by number to the field
     * names of the message info (field n is name n - 1); varint fields are stored into int, long
     * or boolean fields, every other field is skipped.
     */
    public static Object K8sKsOhNt0YtzIddqeHGV(YlHiyy7Q7OifrQ8DN7by6fOgwzdKA<?, ?> defaultInstance, lIycCtZEWKbrdmwsbetpSniQj7 input, QFOVITEQN9hrdfJbf1T6oMPP4d extensionRegistry) {
        Object message = defaultInstance.tlM9zLYCwRx1(X2S9kVF5plA.NEW_MUTABLE_INSTANCE, null, null);
        BKaHqjWdlPmLXBEYNijyi8EuNX info = (BKaHqjWdlPmLXBEYNijyi8EuNX) defaultInstance.tlM9zLYCwRx1(X2S9kVF5plA.BUILD_MESSAGE_INFO, null, null);
        try {
            int tag;
            while ((tag = input.readTag()) != 0) {
                int fieldNumber = tag >>> 3;
                int wireType = tag & 7;
                if (wireType == 0 && fieldNumber <= info.objects.length && info.objects[fieldNumber - 1] instanceof String) {
                    long value = input.readRawVarint64();
                    Field field = message.getClass().getDeclaredField((String) info.objects[fieldNumber - 1]);
                    field.setAccessible(true);
                    if (field.getType() == int.class) {
                        field.setInt(message, (int) value);
                    } else if (field.getType() == long.class) {
                        field.setLong(message, value);
                    } else if (field.getType() == boolean.class) {
                        field.setBoolean(message, value != 0);
                    }
                } else {
                    input.skipField(wireType);
                }
            }
        } catch (IOException | ReflectiveOperationException e) {
            throw new IllegalStateException("Unable to parse " + message.getClass().getName(), e);
        }
        return message;
    }
}
