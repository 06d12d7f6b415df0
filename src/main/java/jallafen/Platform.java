package jallafen;

/** Whether the code runs on the platform side, whose ExecutorFactory makes the pools (system property jallafen.platform). */
public final class Platform {
    public static boolean isEnabled() {
        return Boolean.getBoolean("jallafen.platform");
    }
}
