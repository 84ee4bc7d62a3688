package welmeza;

import kotlin.jvm.internal.Intrinsics;

/**
 * The Kotlin runtime's null checks under the names the leak-fix and list-click branches call;
 * each one hands over to kotlin.jvm.internal.Intrinsics and throws what it throws.
 */
public final class NullChecks {
    private NullChecks() {
    }

    /** A platform call's result that Kotlin treats as non-null: IllegalStateException when null. */
    public static void checkExpressionValueIsNotNull(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    /** A non-null lambda parameter: NullPointerException naming the parameter when null. */
    public static void requireNotNull(Object value, String paramName) {
        Intrinsics.checkNotNullParameter(value, paramName);
    }

    /** A value Kotlin already proved non-null: NullPointerException with the given message when null. */
    public static void checkNotNull(Object value, String message) {
        Intrinsics.checkNotNull(value, message);
    }

    /** A `!!` on a value that turned out null. */
    public static void throwNpe() {
        throw new NullPointerException();
    }
}
