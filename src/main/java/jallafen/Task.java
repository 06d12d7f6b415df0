package jallafen;

/** Work that is prepared before it is queued, then run. */
public interface Task extends Runnable {
    void prepare();
}
