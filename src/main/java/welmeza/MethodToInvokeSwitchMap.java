/*
 * Fills a fixed lookup from MethodToInvoke ordinals to case numbers 1 to 7 once, in a static
 * initializer.
 */
package welmeza;

import com.google.protobuf.GeneratedMessageLite.MethodToInvoke;

public abstract class MethodToInvokeSwitchMap {
    /**
     * Case number per MethodToInvoke ordinal. Slots never set stay 0. For example, ordinal 3 gives
     * case 1 and ordinal 0 gives case 6.
     */
    public static final int[] switchMap = new int[MethodToInvoke.values().length];

    static {
        try {
            // Each of the seven slots gets a different case, so after loading, ordinals 0 to 6 map
            // one-to-one onto 1 to 7; for example ordinal 5 gives case 4.
            switchMap[3] = 1;
        } catch (NoSuchFieldError notFound) {
        }
        try {
            switchMap[4] = 2;
        } catch (NoSuchFieldError notFound) {
        }
        try {
            switchMap[2] = 3;
        } catch (NoSuchFieldError notFound) {
        }
        try {
            switchMap[5] = 4;
        } catch (NoSuchFieldError notFound) {
        }
        try {
            switchMap[6] = 5;
        } catch (NoSuchFieldError notFound) {
        }
        try {
            switchMap[0] = 6;
        } catch (NoSuchFieldError notFound) {
        }
        try {
            switchMap[1] = 7;
        } catch (NoSuchFieldError notFound) {
        }
    }
}
