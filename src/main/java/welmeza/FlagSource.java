/*
 * ConcurrentHashMap rejects null keys and values, so a name is either absent, which makes a Flag
 * fall back to its default, or it holds a real value. fromPackage always returns a new, empty
 * source.
 */
package welmeza;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The configured flag values of one package, by flag name.
 */
public final class FlagSource {
    public final String packageName;
    public final Map<String, Object> values = new ConcurrentHashMap<>();

    public FlagSource(String packageName) {
        this.packageName = packageName;
    }

    public static FlagSource fromPackage(String packageName) {
        return new FlagSource(packageName);
    }
}
