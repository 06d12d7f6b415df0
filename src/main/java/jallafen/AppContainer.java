package jallafen;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The application root: the running instance, the registered scenes and services by name, and the
 * app's message bus on the main looper. Every message reaches onMessageSent first, then each
 * registered receiver, as the same Message object.
 */
public class AppContainer extends Application {

    /** A screen, page, presenter or panel that takes the bus's messages while it is registered. */
    public interface Receiver {
        void handleMessage(Message msg);
    }

    private static AppContainer instance;
    public final HashMap<String, Object> services = new HashMap<>();
    private final List<Receiver> receivers = new CopyOnWriteArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper(), msg -> {
        deliver(msg);
        return true;
    });
    public final ActivityStack activityStack = new ActivityStack(this);
    public boolean initialized;
    public boolean paused;

    public AppContainer() {
        instance = this;
    }

    public static AppContainer getInstance() {
        return instance;
    }

    public static AppContainer getController() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        registerActivityLifecycleCallbacks(activityStack);
    }

    /** The registered scene or service of that name, or null. */
    public Object getService(String name) {
        return services.get(name);
    }

    /** The foreground activity, for what needs an activity context; else the application. */
    public Context getContext() {
        Activity activity = getForegroundActivity();
        return activity != null ? activity : this;
    }

    public boolean isInitialized() {
        return initialized;
    }

    public Activity getForegroundActivity() {
        return activityStack.foreground;
    }

    public boolean isInForeground() {
        return activityStack.foreground != null;
    }

    /** Returns whether the paused state changed. */
    public boolean setPausedState(boolean paused) {
        boolean changed = this.paused != paused;
        this.paused = paused;
        return changed;
    }

    public void register(Receiver receiver) {
        receivers.add(receiver);
    }

    public void unregister(Receiver receiver) {
        receivers.remove(receiver);
    }

    public void onMessageSent(Message message) {
    }

    private void deliver(Message msg) {
        onMessageSent(msg);
        for (Receiver receiver : receivers) {
            receiver.handleMessage(msg);
        }
    }

    public void sendMessage(Message msg) {
        deliver(msg);
    }

    public void sendMessage(int what) {
        deliver(Message.obtain(null, what));
    }

    public void sendEmpty(int what) {
        sendMessage(what);
    }

    public void sendAction(int what) {
        sendMessage(what);
    }

    public void postMessage(Message msg) {
        handler.sendMessage(msg);
    }

    public void postMessage(int what) {
        handler.sendEmptyMessage(what);
    }

    public void sendEmptyDelayed(int what, long delayMs) {
        handler.sendEmptyMessageDelayed(what, delayMs);
    }

    public void postDelayed(int what, long delayMs) {
        sendEmptyDelayed(what, delayMs);
    }

    public void removeMessages(int what) {
        handler.removeMessages(what);
    }

    public void cancelMessage(int what) {
        removeMessages(what);
    }
}
