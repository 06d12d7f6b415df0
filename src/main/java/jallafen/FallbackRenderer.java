/*
 * Inherits all of ItemRenderer's behavior unchanged: a one-column name tile that sends click
 * messages.
 */
package jallafen;

public class FallbackRenderer extends ItemRenderer {
}
