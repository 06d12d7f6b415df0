/*
 * Empty final class with no fields, methods or behaviour.
 */
package jallafen;

public final class NoOp {
}
