/*
 * Declares an empty public class with no fields or methods.
 */
package jallafen;

public class ActivityComponent {
}
