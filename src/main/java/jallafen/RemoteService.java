/*
 * Declares an empty public interface with no methods.
 */
package jallafen;

public interface RemoteService {
}
