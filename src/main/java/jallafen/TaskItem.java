/*
 * Holds one immutable long id identifying a task item.
 */
package jallafen;

public class TaskItem {
    public final long id;

    public TaskItem(long id) {
        this.id = id;
    }
}
