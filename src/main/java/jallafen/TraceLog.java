package jallafen;

import android.os.Trace;

/** Marks sections in the system trace. */
public final class TraceLog {
    public static void beginSection(String name) {
        Trace.beginSection(name);
    }

    public static void endSection() {
        Trace.endSection();
    }
}
