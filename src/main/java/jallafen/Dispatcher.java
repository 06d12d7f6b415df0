package jallafen;

/** The dispatcher TaskRunner is given at the start. */
public class Dispatcher {
}
