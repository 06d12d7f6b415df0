/*
 * Wraps another Subtitle and shifts its timeline by offsetUs, so setup must be called with a
 * source before any query. Times going in are moved back by the offset and event times coming out
 * are moved forward; release drops the source, after which every query fails the null check.
 */
package jallafen;

import androidx.annotation.Nullable;

import java.util.List;

public abstract class OffsetSubtitle extends BaseSubtitle implements Subtitle {

    @Nullable
    public Subtitle source;
    public long offsetUs;

    public void setup(long timeUs, Subtitle source, long offsetUs) {
        this.timeUs = timeUs;
        this.source = source;
        // Long.MAX_VALUE means the buffer's own time is used as the offset.
        this.offsetUs = offsetUs == Long.MAX_VALUE ? this.timeUs : offsetUs;
    }

    @Override
    public List<Cue> getCues(long timeUs) {
        Subtitle sub = this.source;
        Assertions.checkNotNull(sub);
        // With offsetUs 5000000, a query at 7000000 asks the source for cues at 2000000, and a
        // source event at 1000000 is reported at 6000000 by getEventTime.
        return sub.getCues(timeUs - offsetUs);
    }

    @Override
    public long getEventTime(int index) {
        Subtitle sub = this.source;
        Assertions.checkNotNull(sub);
        return sub.getEventTime(index) + offsetUs;
    }

    @Override
    public int getEventTimeCount() {
        Subtitle sub = this.source;
        Assertions.checkNotNull(sub);
        return sub.getEventTimeCount();
    }

    @Override
    public int getNextEventTimeIndex(long timeUs) {
        Subtitle sub = this.source;
        Assertions.checkNotNull(sub);
        return sub.getNextEventTimeIndex(timeUs - offsetUs);
    }

    @Override
    public void release() {
        super.release();
        this.source = null;
    }
}
