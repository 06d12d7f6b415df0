package jallafen;

/** The outcome of a site task: code 0 done, 2 failed. */
public class TaskResult {
    public int code;

    public int getCode() {
        return code;
    }
}
