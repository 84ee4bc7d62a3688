/*
 * Yields the shared CountSource count as an int, first requiring the cached token provider to
 * supply a non-null CountSource.
 */
package welmeza;

import java.util.List;
import java.util.Objects;
import java.util.function.Supplier;

public final class CountProvider implements Supplier {
   public static final Supplier INSTANCE = new CountProvider();

   @Override
   public final Object get() {
      List defaultPackages = FlagList.values;
      Objects.requireNonNull((CountSource)CachedTokenProvider.INSTANCE.get());
      // Counts above Integer.MAX_VALUE wrap when narrowed from long.
      return (int)CountSource.instance.count().longValue();
   }
}
