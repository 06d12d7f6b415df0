/*
 * Opens a stream for a Uri in one of two ways. A scheme starting with "http" (so both http and
 * https) goes through a URL connection that carries the stored user agent. Every other scheme goes
 * through the context's content resolver.
 */
package jallafen;

import android.content.Context;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

/** Opens http(s) addresses with the given user agent, anything else through the content resolver. */
public class DefaultDataSourceFactory implements DataSources.Factory {
    private final Context context;
    private final String userAgent;

    public DefaultDataSourceFactory(Context context, String userAgent) {
        this.context = context;
        this.userAgent = userAgent;
    }

    @Override
    public InputStream open(Uri uri) throws IOException {
        // String.valueOf turns a null scheme into "null", which fails the prefix test, so a Uri
        // without a scheme goes to the content resolver.
        if (!String.valueOf(uri.getScheme()).startsWith("http")) {
            return context.getContentResolver().openInputStream(uri);
        }
        URLConnection connection = new URL(uri.toString()).openConnection();
        connection.setRequestProperty("User-Agent", userAgent);
        return connection.getInputStream();
    }
}
