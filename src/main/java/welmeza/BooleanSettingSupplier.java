/*
 * Supplies the Boolean value of AppSettingsImpl.ENABLED_FLAG through one shared instance created
 * in the static initializer.
 */
package welmeza;

import java.util.List;
import java.util.Objects;
import java.util.function.Supplier;

public final class BooleanSettingSupplier implements Supplier {
	public static final Supplier INSTANCE;

	@Override
	public final Object get() {
		List defaults = FlagList.values;
		CachedSettingsProvider settingsProvider = CachedSettingsProvider.INSTANCE;
		Object value;
		// Fails with NullPointerException if the cached provider yields null, or
		// ClassCastException if it yields anything but AppSettingsImpl, before the flag is read.
		Objects.requireNonNull((AppSettingsImpl) (FlagHolder) settingsProvider.get());
		value = AppSettingsImpl.ENABLED_FLAG.getValue();
		boolean enabled = ((Boolean) value).booleanValue();
		return Boolean.valueOf(enabled);
	}

	static {
		BooleanSettingSupplier instance = new BooleanSettingSupplier();
		INSTANCE = (Supplier) instance;
	}
}
