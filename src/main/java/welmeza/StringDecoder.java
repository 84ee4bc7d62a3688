package welmeza;

public abstract class StringDecoder {
    // Cache handed to CmacUtil; index 0 holds the empty string.
    public static final String[] decodedStrings = new String[1];

    static {
        decodedStrings[0] = "";
    }

    public static String decode(long n) {
        return CmacUtil.resolveString(n, decodedStrings);
    }
}
