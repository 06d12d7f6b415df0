package jallafen;

/** A Provider that makes its value on each get(). */
public interface Factory<T> extends Provider<T> {
}
