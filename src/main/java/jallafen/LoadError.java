package jallafen;

import java.io.IOException;

/** An unexpected exception or error thrown by a load. */
public final class LoadError extends IOException {
    public LoadError(Throwable cause) {
        super(cause);
    }
}
