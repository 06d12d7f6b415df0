package jallafen;

/** A failed service call, handed to the result callbacks. */
public class ServiceException extends Exception {
    public ServiceException(String message) {
        super(message);
    }
}
