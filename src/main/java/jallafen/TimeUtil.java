package jallafen;

/** Time unit conversions. */
public final class TimeUtil {
    public static long msToUs(long timeMs) {
        return timeMs * 1000;
    }
}
