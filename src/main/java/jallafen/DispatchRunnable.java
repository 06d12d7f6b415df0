package jallafen;

/** Implements {@link Runnable} to hand a {@link TaskItem} to its {@link TaskOwner}. */
public final class DispatchRunnable implements Runnable {

  public final TaskOwner owner;
  public final TaskItem taskItem;

  public DispatchRunnable(TaskOwner owner,
      TaskItem taskItem) {
    this.owner = owner;
    this.taskItem = taskItem;
  }

  @Override
  public final void run() {
    TaskOwner.handleItem(owner, taskItem);
    owner.onItemHandled(taskItem.id);
  }
}
