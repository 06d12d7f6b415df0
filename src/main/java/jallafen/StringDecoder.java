package jallafen;

/** The app's hidden-string hook; strings pass through unchanged (no decoding is done here). */
public final class StringDecoder {
    public static String decode(String s) {
        return s;
    }
}
