package jallafen;

import java.util.List;

/** Timed cues: the cues at a time and the ascending times at which they change. */
public interface Subtitle {
    List<Cue> getCues(long timeUs);

    long getEventTime(int index);

    int getEventTimeCount();

    /** Index of the first event time after timeUs, or -1 if there is none. */
    int getNextEventTimeIndex(long timeUs);
}
