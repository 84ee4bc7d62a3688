/*
 * Pairs a name with a boolean; toString writes the name in braces followed by the flag, so name
 * "a" with true gives "{a}true".
 */
package welmeza;

public final class NamedFlag {
    public final boolean enabled;
    public final String name;

    public NamedFlag(String name, boolean enabled) {
        this.name = name;
        this.enabled = enabled;
    }

    @Override
    public final String toString() {
        String str = this.name;
        boolean z = this.enabled;
        StringBuilder sb = new StringBuilder(String.valueOf(str).length() + 7);
        sb.append("{");
        sb.append(str);
        sb.append("}");
        sb.append(z);
        return sb.toString();
    }
}
