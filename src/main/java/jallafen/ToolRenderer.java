/*
 * An ItemRenderer subtype that adds nothing and keeps all inherited behaviour.
 */
package jallafen;

public class ToolRenderer extends ItemRenderer {
}
