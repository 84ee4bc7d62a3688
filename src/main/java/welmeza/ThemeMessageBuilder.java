/*
 * Creates a builder for ThemeMessage whose starting instance is the shared default returned by
 * ThemeMessage.defaultInstance.
 */
package welmeza;

public final class ThemeMessageBuilder extends MessageBuilder<ThemeMessage, ThemeMessageBuilder> {
    /**
     * Starts from ThemeMessage's default instance. The marker argument is ignored.
     */
    public ThemeMessageBuilder(ConstructorMarker marker) {
        super(ThemeMessage.defaultInstance());
    }
}
