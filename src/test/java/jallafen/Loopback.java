/*
 * Test helpers for network code: serve starts a JDK HttpServer on a free loopback port with one
 * handler per path, body builds a handler that answers with a fixed body, and await polls a
 * condition while running the main looper's queue.
 */
package jallafen;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.function.BooleanSupplier;

/** A loopback HTTP server for tests, and a wait that runs the main looper meanwhile. */
final class Loopback {

    /** Serves each path's handler; returns the base address. */
    static String serve(Object... pathsAndHandlers) throws IOException {
        // Port 0 lets the system pick a free port, which is read back from getAddress for the
        // returned base.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Arguments alternate path, handler; an odd count throws when the last path has no
        // handler.
        for (int i = 0; i < pathsAndHandlers.length; i += 2) {
            server.createContext((String) pathsAndHandlers[i], (HttpHandler) pathsAndHandlers[i + 1]);
        }
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    static HttpHandler body(String type, String body) {
        return exchange -> {
            exchange.getResponseHeaders().add("Content-Type", type);
            // The response is sent with status 200 and a fixed length, and the exchange is closed
            // after one write.
            exchange.sendResponseHeaders(200, body.length());
            exchange.getResponseBody().write(body.getBytes());
            exchange.close();
        };
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        // Up to 250 rounds, 20 ms apart, for about 5 seconds; idling each round lets the
        // main-thread callbacks that set the condition run.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }
}
