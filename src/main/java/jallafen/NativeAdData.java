/*
 * Declares an empty public class with no fields, methods or constructors.
 */
package jallafen;

public class NativeAdData {
}
