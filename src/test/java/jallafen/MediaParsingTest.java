/*
 * Unit tests for the media parsing helpers, run on plain byte arrays. They cover ByteReader's
 * reads and limit, the joining of HEVC parameter-set units behind start codes, and the writing of
 * GA94 caption data from SEI bytes to one track per caption format.
 */
package jallafen;

import static org.junit.Assert.*;

import com.google.android.exoplayer2.Format;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class MediaParsingTest {

    @Test
    public void byteReaderReadsValuesWithinItsLimit() {
        byte[] data = {-1, -1, -2, 0, 1, 0, 0, 0, 7, -128, 0, 'h', 'i', 0, 'a', 'b', 0};
        ByteReader reader = new ByteReader(data);
        // From the start: 0xFF unsigned is 255; 0xFF 0xFE as a signed short is -2; 00 01 00 00 is
        // 65536; and 00 07 80 00 as 16.16 fixed point keeps only the integer part, 7.
        assertEquals(255, reader.readUnsignedByte());
        assertEquals(-2, reader.readShort());
        assertEquals(65536, reader.readInt());
        assertEquals(7, reader.readUnsignedFixedPoint1616());
        // readString(3) takes h, i and the zero and yields hi; the next read stops at the
        // following zero, and at the end of the data it gives null.
        assertEquals("hi", reader.readString(3));
        assertEquals("ab", reader.readNullTerminatedString());
        assertNull(reader.readNullTerminatedString());
        assertThrows(IllegalArgumentException.class, () -> reader.skipBytes(1));
        // reset(4) rewinds over the same array, so the first four bytes, FF FF FE 00, read as
        // 0xfffffe00.
        reader.reset(4);
        assertSame(data, reader.data);
        assertEquals(0xfffffe00L, reader.readUnsignedInt());
    }

    @Test
    public void hevcConfigJoinsUnitsBehindStartCodes() throws Exception {
        byte[] record = new byte[41];
        byte[] arrays = {-1, 2, 0x20, 0, 1, 0, 2, 0x40, 1, 0x21, 0, 2, 0, 1, 0x42, 0, 3, 0x44, 1, 2};
        System.arraycopy(arrays, 0, record, 21, arrays.length);
        HevcConfig config = HevcConfig.parse(new ByteReader(record));
        // The record gives a 4-byte NAL length size. Its three units, one from the first array and
        // two from the second, are each put behind a 0 0 0 1 start code in one joined buffer.
        assertEquals(4, config.nalLengthSize);
        assertArrayEquals(new byte[] {0, 0, 0, 1, 0x40, 1, 0, 0, 0, 1, 0x42, 0, 0, 0, 1, 0x44, 1, 2},
                config.nalUnits.get(0));
        // Cut inside the last unit's length: the read runs past the end.
        assertThrows(ConfigParseException.class,
                () -> HevcConfig.parse(new ByteReader(Arrays.copyOf(record, 37))));
    }

    @Test
    public void ceaReaderWritesGa94CaptionsToEachTrack() {
        CeaCaptionReader reader = new CeaCaptionReader(List.of(
                Format.createTextSampleFormat(null, "application/cea-608", null, -1, 1, "en", 2, null, 0, null),
                Format.createTextSampleFormat(null, "application/cea-708", null, -1, 0, "de", 1, null, 0, null)));
        TrackProvider provider = new TrackProvider();
        reader.initCaptionTracks(provider, new TsPayload.IdGenerator());
        // The provider holds one track per format; the first keeps the CEA-608 type and
        // accessibility channel 2.
        SampleSink first = provider.tracks.get(1);
        SampleSink second = provider.tracks.get(2);
        assertEquals("application/cea-608", first.format.sampleMimeType);
        assertEquals(2, first.format.accessibilityChannel);

        byte[] sei = {0, 0, 1, -78, 'G', 'A', '9', '4', 3, 0x42, -1, -4, 0x14, 0x2c, -4, 0x20, 0x20};
        reader.consumeSeiData(5000, new ByteReader(sei));
        // The second call differs only in the identifier byte, so it writes nothing. Each track
        // holds only the sample at 5000 us: the six bytes from offset 11.
        sei[4] = 'X';
        reader.consumeSeiData(6000, new ByteReader(sei));
        for (SampleSink sink : new SampleSink[] {first, second}) {
            assertEquals(1, sink.samples.size());
            assertEquals(5000, sink.sampleTimesUs.get(0));
            assertArrayEquals(Arrays.copyOfRange(sei, 11, 17), sink.samples.get(0));
        }

        CeaCaptionReader other = new CeaCaptionReader(
                List.of(Format.createTextSampleFormat(null, "text/vtt", null, -1, 0, null, 0, null, 0, null)));
        // A text/vtt format is rejected when the caption tracks are set up.
        assertThrows(IllegalArgumentException.class,
                () -> other.initCaptionTracks(provider, new TsPayload.IdGenerator()));
    }
}
