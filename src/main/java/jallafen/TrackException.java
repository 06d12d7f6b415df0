/*
 * Checked exception with no fields, declared by TrackFactoryApi.createNamed.
 */
package jallafen;

public class TrackException extends Exception {
}
