package jallafen;

/** A decoder configuration record that cannot be parsed. */
public class ConfigParseException extends Exception {
    public ConfigParseException(String message, Throwable cause) {
        super(message, cause);
    }
}
