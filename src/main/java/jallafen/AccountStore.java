/*
 * Declares an empty public class that has no fields or methods.
 */
package jallafen;

public class AccountStore {
}
