/*
 * Supplier that builds a new ThemeBuilder on each get call.
 */
package welmeza;

public final class ThemeBuilderProvider implements java.util.function.Supplier {
    @Override
    public Object get() {
        return new ThemeBuilder();
    }
}
