/*
 * Checks SubtitleTimeline built from TimelineBuilder entries and lookup maps, and OffsetSubtitle
 * wrapping that timeline with a time offset. It also checks PlaybackPositionTracker, which turns a
 * millisecond clock and a speed into microseconds.
 */
package jallafen;

import static org.junit.Assert.*;

import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TimelineTest {

    @Test
    public void subtitlesGiveCuesEventsAndShiftedTimes() {
        Style style = new Style(0xffffffff);
        Region region = new Region(0.9f, 0.5f);
        // Entry "one" spans 1000 to 3000 with style key s and region key r; "two" spans 2000 to
        // 4000 with only an image key, resolved through the maps to "data".
        TimelineBuilder builder = new TimelineBuilder()
                .add(1000, 3000, "one", "s", "r", null)
                .add(2000, 4000, "two", null, null, "img");
        SubtitleTimeline timeline = new SubtitleTimeline(builder, Collections.singletonMap("s", style),
                Collections.singletonMap("r", region), Collections.singletonMap("img", "data"));
        Cue two = new Cue("two", null, null, "data");
        // At 2500 both cues are active in insertion order; at 3000 only "two" is, so an end time
        // is exclusive.
        assertEquals(List.of(new Cue("one", style, region, null), two), timeline.getCues(2500));
        assertEquals(List.of(two), timeline.getCues(3000));
        // Event times are 1000, 2000, 3000 and 4000. getNextEventTimeIndex returns the first index
        // strictly after the given time, or -1 past the last.
        assertEquals(4, timeline.getEventTimeCount());
        assertEquals(3000, timeline.getEventTime(2));
        assertEquals(1, timeline.getNextEventTimeIndex(1000));
        assertEquals(-1, timeline.getNextEventTimeIndex(4000));

        OffsetSubtitle shifted = new OffsetSubtitle() { };
        // With Long.MAX_VALUE the 5000 offset applies: 1000 becomes 6000, the next event after
        // 7000 is 8000 at index 2, and cues at 8000 are those at 3000. With 100 the first event is
        // 1100, so that value takes the offset's place.
        shifted.setup(5000, timeline, Long.MAX_VALUE);
        assertEquals(6000, shifted.getEventTime(0));
        assertEquals(2, shifted.getNextEventTimeIndex(7000));
        assertEquals(List.of(two), shifted.getCues(8000));
        shifted.setup(5000, timeline, 100);
        assertEquals(1100, shifted.getEventTime(0));
        shifted.release();
        // After release the wrapped timeline is gone and getEventTimeCount throws.
        assertThrows(NullPointerException.class, shifted::getEventTimeCount);
    }

    @Test
    public void trackerFollowsClockAndSpeed() {
        long[] now = {0};
        // The clock is in milliseconds and positions are in microseconds. Trace: 1000 ms at speed
        // 1 gives 1_000_000, and 500 ms more at speed 2 adds 1_000_000. stop freezes the value.
        // After a reset to 0 and a restart, 100 ms at the kept speed 2 gives 200_000.
        PlaybackPositionTracker tracker = new PlaybackPositionTracker(() -> now[0]);
        tracker.start();
        now[0] = 1000;
        assertEquals(1_000_000, tracker.getPositionUs());
        tracker.setPlaybackParameters(new PlaybackSpeed(2f, 1f));
        now[0] = 1500;
        assertEquals(2_000_000, tracker.getPositionUs());
        tracker.stop();
        now[0] = 3000;
        assertEquals(2_000_000, tracker.getPositionUs());
        tracker.resetPosition(0);
        tracker.start();
        now[0] = 3100;
        assertEquals(200_000, tracker.getPositionUs());
    }
}
