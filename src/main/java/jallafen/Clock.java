package jallafen;

import android.os.SystemClock;

/** A source of elapsed time in milliseconds. */
public interface Clock {
    Clock DEFAULT = SystemClock::elapsedRealtime;

    long elapsedRealtime();
}
