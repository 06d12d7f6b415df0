package jallafen;

import java.io.IOException;

/** Told how a LoadTask's load ended. */
public interface LoadCallback<T extends Loadable> {
    void onLoadCompleted(T loadable, long nowMs, long durationMs);

    void onLoadCanceled(T loadable, long nowMs, long durationMs, boolean released);

    /** Returns 3 (fatal), 2 (stop), 1 (retry with the count restarted) or any other value (retry). */
    int onLoadError(T loadable, long nowMs, long durationMs, IOException error);
}
