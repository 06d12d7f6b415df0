package jallafen;

public class TrackException extends Exception {
    public TrackException(String message) {
        super(message);
    }
}
