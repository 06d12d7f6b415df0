/*
 * Declares an empty public class that has no members.
 */
package jallafen;

public class AppEvent {
}
