package jallafen;

/** The outcome of adding a site. */
public class AddResult extends TaskResult {
}
