/*
 * Gives a screen's logic its host activity, the same host cast to the view type V, and the
 * AppContainer singleton as controller. The presenter receives messages from the moment it is
 * constructed, and the host drives the lifecycle callbacks.
 */
package jallafen;

import android.app.Activity;
import android.content.Intent;
import android.os.Message;

/** A screen's logic apart from its host activity, which calls its lifecycle; on the app's bus until destroy(). */
public class BasePresenter<V, C extends AppContainer> implements AppContainer.Receiver {
    public final Activity host;
    public final V view;
    public final C controller;

    @SuppressWarnings("unchecked")
    public BasePresenter(PresenterHost presenterHost) {
        host = (Activity) presenterHost;
        view = (V) presenterHost;
        controller = (C) AppContainer.getInstance();
        // Registration in the constructor means messages can arrive even before onCreate is
        // called.
        controller.register(this);
    }

    public Activity getHostActivity() {
        return host;
    }

    /**
     * Final so no subclass can skip the unregister; subclasses clean up in onDestroy, which runs
     * after the presenter is off the bus.
     */
    public final void destroy() {
        controller.unregister(this);
        onDestroy();
    }

    public void onCreate() {
    }

    @Override
    public void handleMessage(Message message) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onSniffEvent(SniffEvent sniffEvent, ServiceException serviceException, Object data) {
    }
}
