package welmeza;

import java.util.List;
import java.util.Objects;

public final class DefaultBooleanProvider implements Supplier {
   public static final Supplier INSTANCE = new DefaultBooleanProvider();

    @Override
   public final Object get() {
      List entries = Defaults.entries;
      // Throws if the registry supplies null; the cast requires ConfigValuesImpl.
      Objects.requireNonNull((ConfigValuesImpl) (ConfigValues) ConfigRegistry.supplier.get());
       return ConfigValuesImpl.defaultSetting.getValue().booleanValue();
   }
}
