package jallafen;

import java.util.HashMap;
import java.util.Map;

/** Hands out each track's sample sink by id, made on first use. */
public final class TrackProvider {
    public final Map<Integer, SampleSink> tracks = new HashMap<>();

    /** The type (3 = text) is the caller's; every track is kept the same way. */
    public SampleSink track(int id, int type) {
        return tracks.computeIfAbsent(id, k -> new SampleSink());
    }
}
