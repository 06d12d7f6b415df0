/*
 * Declares a class with no fields or methods of its own.
 */
package jallafen;

public class ServiceRequest {
}
