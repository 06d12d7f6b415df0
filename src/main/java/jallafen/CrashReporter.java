package jallafen;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;

/** Reports the crash the last run left behind (CrashHandler's file) to the log, once. */
public class CrashReporter {
    public static void init(Context context) {
        File file = CrashHandler.crashFile(context);
        try {
            Log.e("CrashReporter", DataSources.readText(new FileInputStream(file)));
            file.delete();
        } catch (Exception e) {
            // No crash file: nothing to report.
        }
    }
}
