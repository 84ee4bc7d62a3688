/*
 * Supplier whose get returns the boolean of ConfigValuesImpl.defaultSetting, boxed as an Object.
 */
package welmeza;

import java.util.List;
import java.util.Objects;
import java.util.function.Supplier;

public final class DefaultBooleanProvider implements Supplier {
   public static final Supplier INSTANCE = new DefaultBooleanProvider();

    @Override
   public final Object get() {
      List entries = FlagList.values;
      // Throws NullPointerException when the registry supplier yields null, before the setting is
      // read.
      Objects.requireNonNull((ConfigValuesImpl) (FlagHolder) ConfigRegistry.supplier.get());
       return ConfigValuesImpl.defaultSetting.getValue().booleanValue();
   }
}
