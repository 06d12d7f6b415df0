package jallafen;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

/** The timed entries of a subtitle document; each shows from its start up to its end. */
public final class TimelineBuilder {

    private record Entry(long startUs, long endUs, String text, String style, String region, String image) {
    }

    private final List<Entry> entries = new ArrayList<>();

    /** Adds an entry; style, region and image are ids looked up when cues are built. */
    public TimelineBuilder add(long startUs, long endUs, String text, String style, String region, String image) {
        entries.add(new Entry(startUs, endUs, text, style, region, image));
        return this;
    }

    /** Every start and end time, ascending, without duplicates. */
    public long[] getEventTimes() {
        TreeSet<Long> times = new TreeSet<>();
        for (Entry entry : entries) {
            times.add(entry.startUs);
            times.add(entry.endUs);
        }
        return times.stream().mapToLong(Long::longValue).toArray();
    }

    public List<Cue> buildCues(long timeUs, Map<String, Style> styles, Map<String, Region> regions,
            Map<String, String> imageRefs) {
        List<Cue> cues = new ArrayList<>();
        for (Entry entry : entries) {
            if (entry.startUs <= timeUs && timeUs < entry.endUs) {
                cues.add(new Cue(entry.text, styles.get(entry.style), regions.get(entry.region),
                        imageRefs.get(entry.image)));
            }
        }
        return cues;
    }
}
