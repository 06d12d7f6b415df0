/*
 * Ties a screen to its host: the FragmentHost is used both as the Activity and as the view of type
 * V, and the AppContainer singleton serves as the controller. create must run before findViewById,
 * because findViewById searches the root that create inflates, sets as content and hands to
 * initViews.
 */
package jallafen;

import android.app.Activity;
import android.os.Message;
import android.view.View;

import com.deerbrowser.incognito.fast.pro.R;

/**
 * A page that fills its host activity from a layout and hears the app's bus while started: R.id.me (ad id in
 * arg2) and R.id.nl come as events, other messages to handleMessage.
 */
public abstract class BasePage<V, C extends AppContainer> {
    public final Activity context;
    public final V view;
    public final C controller;
    public View root;
    /**
     * One receiver instance is kept so onStop unregisters the same object that onStart registered.
     */
    private final AppContainer.Receiver receiver = message -> {
        if (message.what == R.id.me) {
            handleEvent(message.what, message.arg2);
        } else if (message.what == R.id.nl) {
            handleEvent(message.what, message.obj);
        } else {
            handleMessage(message);
        }
    };

    @SuppressWarnings("unchecked")
    public BasePage(FragmentHost fragmentHost) {
        context = (Activity) fragmentHost;
        view = (V) fragmentHost;
        controller = (C) AppContainer.getInstance();
    }

    public abstract int getLayoutId();

    public abstract void initViews(View root);

    public final void create() {
        root = View.inflate(context, getLayoutId(), null);
        context.setContentView(root);
        initViews(root);
    }

    public void onStart() {
        controller.register(receiver);
    }

    public void onStop() {
        controller.unregister(receiver);
    }

    public void handleEvent(int eventId, Object data) {
    }

    public void handleMessage(Message message) {
    }

    /**
     * Calls handleEvent directly with null data, without passing through the controller.
     */
    public void sendEvent(int eventId) {
        handleEvent(eventId, null);
    }

    public Activity getHostActivity() {
        return context;
    }

    public String formatString(int res, Object... args) {
        return StringResolver.format(context, res, args);
    }

    public View findViewById(int id) {
        return root.findViewById(id);
    }
}
