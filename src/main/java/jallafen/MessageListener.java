package jallafen;

import android.os.Message;

/** Takes the app's messages, events and list items. */
public interface MessageListener {
    void onMessage(Message message);

    void onEvent(AppEvent event);

    void onItem(ListItem item);
}
