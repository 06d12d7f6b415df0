package jallafen;

/** A bound of the application's type arguments. */
public interface AppProvider {
}
