/*
 * Presents cues produced by a TimelineBuilder as a Subtitle, passing the stored style, region and
 * image maps to it on every cue lookup.
 */
package jallafen;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class SubtitleTimeline implements Subtitle {

    public final TimelineBuilder builder;
    public final Map<String, Region> regions;
    public final Map<String, String> imageRefs;
    public final Map<String, Style> styles;
    public final long[] eventTimes;

    public SubtitleTimeline(TimelineBuilder builder, Map<String, Style> styles, Map<String, Region> regions, Map<String, String> imageRefs) {
        this.builder = builder;
        this.regions = regions;
        this.imageRefs = imageRefs;
        // Null styles become an empty map and others are wrapped read-only; regions and imageRefs
        // are kept as given.
        this.styles = styles != null ? Collections.unmodifiableMap(styles) : Collections.emptyMap();
        // Event times are fetched once here, so every later lookup reads this array without asking
        // the builder.
        this.eventTimes = builder.getEventTimes();
    }

    @Override
    public List<Cue> getCues(long timeUs) {
        return builder.buildCues(timeUs, styles, regions, imageRefs);
    }

    @Override
    public long getEventTime(int index) {
        return eventTimes[index];
    }

    @Override
    public int getEventTimeCount() {
        return eventTimes.length;
    }

    @Override
    public int getNextEventTimeIndex(long timeUs) {
        int index = Util.binarySearchCeil(eventTimes, timeUs, false, false);
        // An index at or past the end of eventTimes is reported as -1.
        return index >= eventTimes.length ? -1 : index;
    }

}
