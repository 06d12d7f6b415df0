package jallafen;

import androidx.annotation.Nullable;

public final class ValueHolder<T> {

    public ValueHolder() {
    }

    @Nullable
    public final T getValue() {
        return this.value;
    }

    public final void setValue(@Nullable T t) {
        this.value = t;
    }
    @Nullable
    public T value;
}
