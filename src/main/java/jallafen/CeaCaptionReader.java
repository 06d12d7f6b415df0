/*
 * Routes closed-caption data found in SEI messages to one output track per given caption format.
 * The constructor only sizes captionOutputs, which holds nulls until initCaptionTracks creates a
 * track for each slot. initCaptionTracks also rejects any format that is not CEA-608 or CEA-708.
 * consumeSeiData checks a 9-byte header and passes the rest of the buffer, with all outputs, to
 * CaptionParser only when that header carries the caption marker.
 */
package jallafen;

import com.google.android.exoplayer2.Format;

import java.util.List;

public final class CeaCaptionReader {
    public final List<Format> formats;
    public final SampleSink[] captionOutputs;

    public CeaCaptionReader(List<Format> closedCaptionFormats) {
        formats = closedCaptionFormats;
        captionOutputs = new SampleSink[formats.size()];
    }

    public void initCaptionTracks(TrackProvider output, TsPayload.IdGenerator idGenerator) {
        for (int i = 0; i < captionOutputs.length; i++) {
            // A new id for each channel gives each caption format its own track id and format id.
            idGenerator.generateNewId();
            SampleSink captionOutput = output.track(idGenerator.getTrackId(), 3);
            Format channelFormat = formats.get(i);
            String channelMimeType = channelFormat.sampleMimeType;
            Assertions.checkArgument("application/cea-608".equals(channelMimeType)
                    || "application/cea-708".equals(channelMimeType),
                    "Invalid closed caption mime type provided: " + channelMimeType);
            // Selection flags, language, accessibility channel and initialization data are copied
            // from the given format; the other arguments are fixed.
            captionOutput.setFormat(
                    Format.createTextSampleFormat(
                            idGenerator.getFormatId(),
                            channelMimeType,
                            null,
                            -1,
                            channelFormat.selectionFlags,
                            channelFormat.language,
                            channelFormat.accessibilityChannel,
                            null,
                            Long.MAX_VALUE,
                            channelFormat.initializationData));
            captionOutputs[i] = captionOutput;
        }
    }

    public void consumeSeiData(long pesTimeUs, ByteReader seiBuffer) {
        // The header is two 4-byte ints plus one byte, so a buffer shorter than 9 bytes is dropped
        // without reading.
        if (seiBuffer.bytesLeft() < 9) {
            return;
        }
        int countryCode = seiBuffer.readInt();
        int providerCode = seiBuffer.readInt();
        int userIdentifier = seiBuffer.readUnsignedByte();
        // Country code 434 with the "GA94" identifier and type 3 marks caption data.
        if (countryCode == 434
                && providerCode == 1195456820
                && userIdentifier == 3) {
            // The reader now sits past the 9-byte header, so the parser starts at the caption
            // payload.
            CaptionParser.consumeUserData(pesTimeUs, seiBuffer, captionOutputs);
        }
    }
}
