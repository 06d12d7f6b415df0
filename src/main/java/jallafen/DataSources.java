package jallafen;

import android.net.Uri;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/** Where media bytes come from. */
public interface DataSources {

    /** Opens the stream behind an address. */
    interface Factory {
        InputStream open(Uri uri) throws IOException;
    }

    /** Reads a whole stream as UTF-8 text and closes it. */
    static String readText(InputStream stream) throws IOException {
        try (InputStream in = stream) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        }
    }
}
