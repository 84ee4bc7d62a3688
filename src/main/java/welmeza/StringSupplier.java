/*
 * Supplies a String read from ValueHolder.INSTANCE, after first requiring that
 * CachedTokenProvider.INSTANCE returns a non-null holder.
 */
package welmeza;

import java.util.List;
import java.util.Objects;
import java.util.function.Supplier;

public final class StringSupplier implements Supplier {

    public static final Supplier INSTANCE = new StringSupplier();

    @Override
    public Object get() {
        List list = FlagList.values;
        ValueHolder holder = (ValueHolder) CachedTokenProvider.INSTANCE.get();
        // A null holder throws NullPointerException here, before any value is read.
        Objects.requireNonNull(holder);
        return (String) ValueHolder.INSTANCE.getValue();
    }
}
