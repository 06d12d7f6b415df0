package jallafen;

/** Takes the items handed to it, and hears when each is handled. */
public interface TaskOwner {
    void handle(TaskItem item);

    void onItemHandled(long id);

    static void handleItem(TaskOwner owner, TaskItem item) {
        owner.handle(item);
    }
}
