package jallafen;

/** Hands out a value on get(). */
public interface Provider<T> {
    T get();
}
