package jallafen;

/**
 * Stands in for the larger app's background player, which this source lacks: it plays nothing and keeps only
 * the state MainController sets, prepared or released.
 */
public class PlayerController {
    public boolean prepared;

    public void prepare() {
        prepared = true;
    }

    public void release() {
        prepared = false;
    }
}
