package jallafen;

import android.content.Context;
import android.os.Message;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

/** Base of the app's panels: a view holding its content layout, with the application as {@code controller}. */
public class BasePanel<C extends AppContainer> extends FrameLayout {
    public C controller;

    @SuppressWarnings("unchecked")
    public BasePanel(Context context) {
        super(context);
        controller = (C) context.getApplicationContext();
    }

    public void setContentLayout(int layout) {
        LayoutInflater.from(getContext()).inflate(layout, this);
    }

    public void postMessage(Message msg) {
        controller.postMessage(msg);
    }

    public void onModeChanged(int mode) {
    }
}
