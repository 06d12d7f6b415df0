/*
 * Callback interface that receives a task result, a service error and an extra value.
 */
package jallafen;

public interface ResultListener {
    void onResult(TaskResult result, ServiceException error, Object extra);
}
