/*
 * Subinterface of Provider<T> that declares no members of its own.
 */
package jallafen;

public interface ValueProvider<T> extends Provider<T> {
}
