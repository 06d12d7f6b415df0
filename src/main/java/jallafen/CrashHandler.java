/*
 * The crash file is the same path CrashReporter reads, so a trace written here is logged and
 * deleted on the next start.
 */
package jallafen;

import android.content.Context;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;

/** Writes an uncaught exception's trace to the app's crash file, then lets the previous handler run. */
public class CrashHandler {
    public static File crashFile(Context context) {
        return new File(context.getFilesDir(), "crash.log");
    }

    public static void install(Context context) {
        // The previous handler is captured before the replacement; a second install would wrap the
        // first handler, and the file would then be written by both.
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        File file = crashFile(context);
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> {
            // FileWriter truncates the file, so only the latest crash is kept; a failure to write
            // is printed and the previous handler still runs.
            try (PrintWriter out = new PrintWriter(new FileWriter(file))) {
                error.printStackTrace(out);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (previous != null) {
                previous.uncaughtException(thread, error);
            }
        });
    }
}
