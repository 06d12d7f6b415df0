package jallafen;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.nio.file.Files;

/** Reports the crash the last run left behind (CrashHandler's file) to the log, once. */
public class CrashReporter {
    public static void init(Context context) {
        File file = CrashHandler.crashFile(context);
        try {
            if (file.exists()) {
                Log.e("CrashReporter", new String(Files.readAllBytes(file.toPath())));
                file.delete();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
