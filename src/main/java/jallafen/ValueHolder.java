/*
 * Mutable holder for one nullable value, null until set, with no synchronization.
 */
package jallafen;

import androidx.annotation.Nullable;

public final class ValueHolder<T> {

    public ValueHolder() {
    }

    @Nullable
    public final T getValue() {
        return this.value;
    }

    public final void setValue(@Nullable T value) {
        this.value = value;
    }
    @Nullable
    public T value;
}
