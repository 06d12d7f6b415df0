package jallafen;

/** The storage screen. */
public interface StorageView {
    /** Shows the storage figures again. */
    void update();
}
