package jallafen;

/**
 * Whether the code runs on the platform side, where ExecutorFactory makes the pools; the system
 * property jallafen.platform says so.
 */
public final class Platform {
    public static boolean isEnabled() {
        return Boolean.getBoolean("jallafen.platform");
    }
}
