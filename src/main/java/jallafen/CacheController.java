/*
 * An empty class: it declares no state or behaviour of its own.
 */
package jallafen;

public class CacheController {
}
