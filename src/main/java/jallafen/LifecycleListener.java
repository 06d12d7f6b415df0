/*
 * A callback interface with start and stop hooks that take no arguments.
 */
package jallafen;

public interface LifecycleListener {
    void onStart();

    void onStop();
}
