package jallafen;

/** Why the player stopped with an error. */
public class PlaybackError extends Exception {
    public PlaybackError(Throwable cause) {
        super(cause);
    }
}
