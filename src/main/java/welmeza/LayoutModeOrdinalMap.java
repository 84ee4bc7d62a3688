package welmeza;

import com.google.protobuf.GeneratedMessageLite.MethodToInvoke;

public abstract class LayoutModeOrdinalMap {
    /**
     * Case number per LayoutMode ordinal. Slots never set stay 0. For example, ordinal 3 gives
     * case 1 and ordinal 0 gives case 6.
     */
    public static final int[] switchMap = new int[MethodToInvoke.values().length];

    static {
        try {
            switchMap[3] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            switchMap[4] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            switchMap[2] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        try {
            switchMap[5] = 4;
        } catch (NoSuchFieldError unused4) {
        }
        try {
            switchMap[6] = 5;
        } catch (NoSuchFieldError unused5) {
        }
        try {
            switchMap[0] = 6;
        } catch (NoSuchFieldError unused6) {
        }
        try {
            switchMap[1] = 7;
        } catch (NoSuchFieldError unused7) {
        }
    }
}
