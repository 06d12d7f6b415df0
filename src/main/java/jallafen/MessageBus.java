/*
 * One shared bus hands out channels by name and creates each on first request, so every caller
 * asking for a name gets the same Channel and its observer list.
 */
package jallafen;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** Named event channels; each keeps its observers. */
public class MessageBus {
    private static final MessageBus INSTANCE = new MessageBus();
    private final HashMap<String, Channel> channels = new HashMap<>();

    public interface Observer {
        void onEvent(Object event);
    }

    public static class Channel {
        public final List<Observer> observers = new ArrayList<>();

        public void observe(Observer observer) {
            observers.add(observer);
        }
    }

    public static MessageBus get() {
        return INSTANCE;
    }

    /**
     * Synchronized so that two threads asking for a new name can't each create a separate channel.
     */
    public synchronized Channel channel(String name) {
        Channel channel = channels.get(name);
        if (channel == null) {
            channel = new Channel();
            channels.put(name, channel);
        }
        return channel;
    }
}
