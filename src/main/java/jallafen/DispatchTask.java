/*
 * Runnable that, when run, submits its task through the TaskSubmitter for the owner's target.
 */
package jallafen;

public final class DispatchTask implements Runnable {
    public final Task dispatch;

    public final TaskHost owner;

    public DispatchTask(TaskHost owner, Task dispatch) {
        this.owner = owner;
        this.dispatch = dispatch;
    }

    @Override
    public final void run() {
        TaskSubmitter.of(this.owner.target).submit(this.dispatch);
    }
}
