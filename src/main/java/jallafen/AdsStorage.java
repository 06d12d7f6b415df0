/*
 * Writes a string as UTF-8 to a file under the app's files folder, replacing what it held.
 */
package jallafen;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/** Saves ad values in files under the app's files folder. */
public final class AdsStorage {
    public static void save(Context context, String path, String value) {
        try (FileOutputStream out = new FileOutputStream(new File(context.getFilesDir(), path))) {
            out.write(value.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            // A failed write, including one into a missing folder, is logged and not thrown, so
            // callers can't tell that it failed.
            AdLogger.logWarning("Failed to save " + path + ".", e);
        }
    }
}
