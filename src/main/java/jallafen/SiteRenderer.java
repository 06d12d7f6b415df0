/*
 * An ItemRenderer subclass that declares no members of its own.
 */
package jallafen;

public class SiteRenderer extends ItemRenderer {
}
