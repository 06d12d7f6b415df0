/*
 * Runs one load of a Loadable on the owner's executor and reports its outcome through a Handler on
 * the given looper, retrying failures with a capped delay. scheduleLoad makes this the owner's
 * current task and starts it now or later; run posts a result code from the worker thread;
 * handleMessage clears the current task and calls the callback.
 */
package jallafen;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import java.io.IOException;

@SuppressLint({"HandlerLeak"})
public final class LoadTask<T extends Loadable> extends Handler implements Runnable {

    // Codes: 0 starts, 1 is a cancel before start, 2 completion, 3 an IOException, 4 an Error to
    // rethrow on the looper thread.
    private static final int MSG_START = 0;
    private static final int MSG_CANCEL = 1;
    private static final int MSG_IO_EXCEPTION = 3;
    public final T loadable;
    public final LoadCallback<T> callback;
    public final int maxRetries;
    public final long loadStartTime;
    public final LoaderOwner owner;
    public IOException loadError;
    public int errorCount;
    // Volatile since they cross threads: the worker records its thread for cancelLoad to interrupt
    // and reads cancelled before posting.
    public volatile Thread loadThread;
    public volatile boolean cancelled;

    public LoadTask(LoaderOwner owner, Looper looper, Loadable loadable, LoadCallback<T> callback, int maxRetries,
                  long loadStartTime) {
        super(looper);
        this.owner = owner;
        this.loadable = (T) loadable;
        this.callback = callback;
        this.maxRetries = maxRetries;
        this.loadStartTime = loadStartTime;
    }

    @Override
    public final void handleMessage(Message msg) {
        if (cancelled) {
            return;
        }
        if (msg.what == MSG_START) {
            startLoad();
            return;
        }
        if (msg.what == 4) {
            throw (Error) msg.obj;
        }
        // Cleared before any callback, because a callback or the retry below may call
        // scheduleLoad, which asserts the slot is empty.
        clearOwnerLoader();
        long nowMs = SystemClock.elapsedRealtime();
        long durationMs = nowMs - loadStartTime;
        // Once the loadable is canceled, both completion and error become a non-released cancel
        // callback.
        if (loadable.isLoadCanceled()) {
            callback.onLoadCanceled(loadable, nowMs, durationMs, false);
            return;
        }
        switch (msg.what) {
            case MSG_CANCEL:
                callback.onLoadCanceled(loadable, nowMs, durationMs, false);
                return;
            case 2:
                callback.onLoadCompleted(loadable, nowMs, durationMs);
                return;
            case MSG_IO_EXCEPTION:
                loadError = (IOException) msg.obj;
                // 3 is fatal, 2 stops retrying, 1 restarts the error count, anything else retries with a growing delay
                int retryAction = callback.onLoadError(loadable, nowMs, durationMs, loadError);
                if (retryAction == 3) {
                    LoaderOwner.setFatalError(owner, loadError);
                    return;
                } else if (retryAction == 2) {
                    return;
                } else {
                    if (retryAction == 1) {
                        errorCount = 1;
                    } else {
                        errorCount++;
                    }
                    // Error counts 1, 2, 3 and 6 give delays of 0, 1000, 2000 and 5000 ms; a zero
                    // delay restarts at once.
                    scheduleLoad(Math.min((errorCount - 1) * 1000, 5000));
                    return;
                }
            default:
                return;
        }
    }

    // With minRetryCount 2, the third consecutive error is thrown; without a recorded error
    // nothing is thrown.
    public final void maybeThrowError(int minRetryCount) throws IOException {
        IOException ioe = loadError;
        if (ioe != null && errorCount > minRetryCount) {
            throw ioe;
        }
    }

    public final void cancelLoad(boolean released) {
        // Releasing also silences every later message and worker result; the callback instead
        // hears one released cancel below.
        cancelled = released;
        loadError = null;
        // A queued start means the load never began, so removing it is enough; otherwise the
        // running load is stopped and its thread interrupted.
        if (hasMessages(MSG_START)) {
            removeMessages(MSG_START);
            if (!released) {
                sendEmptyMessage(MSG_CANCEL);
            }
        } else {
            loadable.cancelLoad();
            if (loadThread != null) {
                loadThread.interrupt();
            }
        }
        if (released) {
            clearOwnerLoader();
            long nowMs = SystemClock.elapsedRealtime();
            callback.onLoadCanceled(loadable, nowMs, nowMs - loadStartTime, true);
        }
    }

    public final void run() {
        try {
            loadThread = Thread.currentThread();
            if (!loadable.isLoadCanceled()) {
                TraceLog.beginSection("load:" + loadable.getClass().getSimpleName());
                try {
                    loadable.load();
                } finally {
                    TraceLog.endSection();
                }
            }
            if (!cancelled) {
                sendEmptyMessage(2);
            }
        } catch (IOException e) {
            if (!cancelled) {
                obtainMessage(MSG_IO_EXCEPTION, e).sendToTarget();
            }
        } catch (InterruptedException e) {
            // An interrupt is expected only after cancelLoad cancels the loadable; the completion
            // message then becomes a cancel callback.
            Assertions.checkState(loadable.isLoadCanceled());
            if (!cancelled) {
                sendEmptyMessage(2);
            }
        } catch (Exception e) {
            // Other exceptions and out-of-memory errors are wrapped in LoadError and follow the
            // IOException retry path.
            if (!cancelled) {
                obtainMessage(MSG_IO_EXCEPTION, new LoadError(e)).sendToTarget();
            }
        } catch (OutOfMemoryError e) {
            if (!cancelled) {
                obtainMessage(MSG_IO_EXCEPTION, new LoadError(e)).sendToTarget();
            }
        } catch (Error e) {
            if (!cancelled) {
                obtainMessage(4, e).sendToTarget();
            }
            throw e;
        }
    }

    public final void scheduleLoad(long delayMillis) {
        // Each owner has at most one current task.
        Assertions.checkState(LoaderOwner.getCurrentTask(owner) == null);
        LoaderOwner.setCurrentTask(owner, this);
        if (delayMillis > 0) {
            sendEmptyMessageDelayed(MSG_START, delayMillis);
        } else {
            startLoad();
        }
    }

    public final void startLoad() {
        loadError = null;
        LoaderOwner.getExecutor(owner).execute(LoaderOwner.getCurrentTask(owner));
    }

    public final void clearOwnerLoader() {
        LoaderOwner.setCurrentTask(owner, null);
    }
}
