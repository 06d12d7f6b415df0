/*
 * Empty final class; it declares no state or behaviour.
 */
package jallafen;

public final class Placeholder {
}
