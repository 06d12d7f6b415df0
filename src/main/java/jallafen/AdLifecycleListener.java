/*
 * Receives the destroy, resume and pause of a given context.
 */
package jallafen;

import android.content.Context;

public interface AdLifecycleListener {
    void onContextDestroy(Context context);

    void onContextResume(Context context);

    void onContextPause(Context context);
}
