package welmeza;

public final class ThemeFactory extends MessageBuilder<ThemeMessage, ThemeFactory> {
    /**
     * Starts from ThemeMessage's default instance. The marker argument is ignored.
     */
    public ThemeFactory(ConstructorMarker marker) {
        super(ThemeMessage.defaultInstance());
    }
}
