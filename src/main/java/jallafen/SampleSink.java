package jallafen;

import com.google.android.exoplayer2.Format;

import java.util.ArrayList;
import java.util.List;

/** One track's output: its format and the samples written to it, each with its time. */
public final class SampleSink {
    public Format format;
    public final List<byte[]> samples = new ArrayList<>();
    public final LongArray sampleTimesUs = new LongArray();

    public void setFormat(Format format) {
        this.format = format;
    }

    public void writeSample(long timeUs, byte[] data) {
        sampleTimesUs.add(timeUs);
        samples.add(data);
    }
}
