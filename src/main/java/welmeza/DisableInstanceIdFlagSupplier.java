/*
 * Answers each get with the current boolean of the instance-id flag in MeasurementFlags, read
 * again on every call rather than cached.
 */
package welmeza;

import java.util.List;
import java.util.Objects;
import java.util.function.Supplier;

public final class DisableInstanceIdFlagSupplier implements Supplier {
    public static final Supplier INSTANCE = new DisableInstanceIdFlagSupplier();

    @Override
    public final Object get() {
        List values = FlagList.values;
        // Throws NullPointerException if the flag registry holds no value yet.
        Objects.requireNonNull((MeasurementFlags) (FlagHolder) FlagRegistry.flags.get());
        // getValue gives the flag's default when its source has no value under that name.
        return MeasurementFlags.disableFirebaseInstanceIdFlag.getValue().booleanValue();
    }
}
