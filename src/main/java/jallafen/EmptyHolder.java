/*
 * Final class with no fields or methods, so it holds no state.
 */
package jallafen;

public final class EmptyHolder {

}
