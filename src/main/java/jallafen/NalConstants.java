package jallafen;

/** NAL unit constants. */
public final class NalConstants {
    public static final byte[] NAL_START_CODE = {0, 0, 0, 1};
}
