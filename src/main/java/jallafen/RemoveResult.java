package jallafen;

/** The outcome of removing a site. */
public class RemoveResult extends TaskResult {
}
