/*
 * One shared instance sits behind a private constructor. map returns its argument unchanged, null
 * included, so mapped entries keep their names.
 */
package welmeza;

import org.zeroturnaround.zip.NameMapper;

/**
 * The NameMapper that keeps every name as it is.
 */
public final class IdentityNameMapper implements NameMapper {
    public static final IdentityNameMapper INSTANCE = new IdentityNameMapper();

    private IdentityNameMapper() {
    }

    @Override
    public String map(String name) {
        return name;
    }
}
