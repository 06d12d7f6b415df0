package jallafen;

/** A value resolved only when get() is called. */
public interface Lazy<T> {
    T get();
}
