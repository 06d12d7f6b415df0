/*
 * Routes ValueCallback's setValue into the future's set, so a callback delivery completes the
 * future.
 */
package jallafen;

import androidx.annotation.Nullable;

public final class SettableValue<T> extends ValueFuture<T> implements ValueCallback<T> {

    @Override
    public final void setValue(@Nullable T value) {
        super.set(value);
    }
}
