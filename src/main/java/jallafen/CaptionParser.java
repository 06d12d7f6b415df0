package jallafen;

/** Reads CEA-608/708 caption data (cc_data) out of SEI user data. */
public final class CaptionParser {

    /**
     * Reads the flags byte (0x40: process the data, low 5 bits: packet count), skips em_data and
     * writes the 3-byte caption packets to every output as one sample at pesTimeUs.
     */
    public static void consumeUserData(long pesTimeUs, ByteReader userData, SampleSink[] outputs) {
        int flags = userData.readUnsignedByte();
        if ((flags & 0x40) == 0) {
            return;
        }
        userData.skipBytes(1);
        byte[] sample = new byte[(flags & 0x1F) * 3];
        userData.readBytes(sample, 0, sample.length);
        for (SampleSink output : outputs) {
            output.writeSample(pesTimeUs, sample);
        }
    }
}
