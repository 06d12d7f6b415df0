package jallafen;

/** The background player's state: prepared or released. */
public class PlayerController {
    public boolean prepared;

    public void prepare() {
        prepared = true;
    }

    public void release() {
        prepared = false;
    }
}
