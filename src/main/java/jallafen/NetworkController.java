package jallafen;

import java.net.HttpURLConnection;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/** The app's open connections, dropped all at once when the app pauses. */
public class NetworkController {
    private final Set<HttpURLConnection> connections = ConcurrentHashMap.newKeySet();

    public void add(HttpURLConnection connection) {
        connections.add(connection);
    }

    public void cancelAll() {
        for (HttpURLConnection connection : connections) {
            connection.disconnect();
        }
        connections.clear();
    }
}
