/*
 * Constructing a Flag registers it in FlagList, so defining the same name twice lists it twice;
 * getValue rereads the source's map on every call.
 */
package welmeza;

/**
 * A named flag of a flag source. Without a configured value it reads as its default.
 */
public final class Flag<T> {
    public final FlagSource source;
    public final String name;
    public final T defaultValue;

    public Flag(FlagSource source, String name, T defaultValue) {
        this.source = source;
        this.name = name;
        this.defaultValue = defaultValue;
        FlagList.values.add(this);
    }

    @SuppressWarnings("unchecked")
    public T getValue() {
        Object value = this.source.values.get(this.name);
        // A stored value of another type passes the unchecked cast and fails only where the caller
        // uses it as T.
        return value != null ? (T) value : this.defaultValue;
    }
}
