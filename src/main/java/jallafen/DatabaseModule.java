/*
 * An empty class: it declares no members of its own.
 */
package jallafen;

public class DatabaseModule {
}
