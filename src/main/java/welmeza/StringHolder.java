/*
 * Immutable holder for a single String, which may be null.
 */
package welmeza;

public final class StringHolder {
    public final String value;

    public StringHolder(String str) {
        this.value = str;
    }
}
