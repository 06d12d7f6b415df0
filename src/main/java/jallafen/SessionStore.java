/*
 * An AppService implementation that declares no members of its own.
 */
package jallafen;

public class SessionStore implements AppService {
}
