package welmeza;

import java.util.List;
import java.util.Objects;

public final class CountProvider implements Supplier {
   public static final Supplier INSTANCE = new CountProvider();

   @Override
   public final Object get() {
      List defaultPackages = Defaults.defaultPackages;
      // Throws NullPointerException if the provider yields null. The count is then read from the
      // static instance and narrowed to int.
      Objects.requireNonNull((CountSource)CachedTokenProvider.INSTANCE.get());
      return (int)CountSource.instance.count().longValue();
   }
}
