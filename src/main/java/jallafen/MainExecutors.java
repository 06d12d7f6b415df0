package jallafen;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class MainExecutors {
    /** An executor that runs its tasks on the main thread. */
    public static Executor get() {
        return new Handler(Looper.getMainLooper())::post;
    }
}
