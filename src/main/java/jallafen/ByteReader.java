/*
 * Reads big- and little-endian numbers and strings from a byte array, keeping a read position and
 * a limit that marks the end of valid data. Each read advances position by the bytes it consumes.
 * setPosition and setLimit check their ranges, but the read methods test nothing against limit;
 * only the array bounds stop them.
 */
package jallafen;

public final class ByteReader {

    public byte[] data;
    /**
     * setPosition and setLimit keep 0 <= position <= limit <= data.length, though the public
     * fields can be set around them.
     */
    public int position;
    public int limit;

    public ByteReader() {
    }

    /**
     * A new zero-filled array of that size, all of it readable.
     */
    public ByteReader(int limit) {
        this.data = new byte[limit];
        this.limit = limit;
    }

    public ByteReader(byte[] data) {
        this.data = data;
        this.limit = data.length;
    }

    // Reuses the current array when it is large enough.
    public final void reset(int limit) {
        // With capacity 16, limit 10 keeps the array and limit 32 allocates a new one; the
        // position returns to 0 either way.
        reset(capacity() < limit ? new byte[limit] : this.data, limit);
    }

    public final void reset(byte[] data, int limit) {
        this.data = data;
        this.limit = limit;
        this.position = 0;
    }

    /**
     * Keeps the array; only the readable window becomes empty.
     */
    public final void clear() {
        this.position = 0;
        this.limit = 0;
    }

    public final int bytesLeft() {
        return this.limit - this.position;
    }

    public final int getLimit() {
        return this.limit;
    }

    public final void setLimit(int limit) {
        Assertions.checkArgument(limit >= 0 && limit <= this.data.length);
        this.limit = limit;
    }

    public final int getPosition() {
        return this.position;
    }

    public final void setPosition(int position) {
        Assertions.checkArgument(position >= 0 && position <= this.limit);
        this.position = position;
    }

    /**
     * Returns 0 while no array is set, as after the no-argument constructor.
     */
    public final int capacity() {
        if (data == null) {
            return 0;
        }
        return data.length;
    }

    public final void skipBytes(int count) {
        // Goes through setPosition, so skipping past limit or below 0 fails the check.
        setPosition(this.position + count);
    }

    public final void readBytes(byte[] buffer, int offset, int length) {
        // Copies without checking limit; only the array bounds stop an overrun.
        System.arraycopy(this.data, this.position, buffer, offset, length);
        this.position += length;
    }

    public final int readUnsignedByte() {
        // The mask maps the signed byte to 0 to 255, so byte -1 reads as 255.
        return this.data[this.position++] & 255;
    }

    public final short readShort() {
        // Big-endian: bytes 0x12, 0x34 give 0x1234; the short cast keeps the sign, so 0xFF, 0xFE
        // give -2.
        int high = (data[this.position++] & 255) << 8;
        return (short) ((data[this.position++] & 255) | high);
    }

    public final int readUnsignedShort() {
        int high = (data[this.position++] & 255) << 8;
        return (data[this.position++] & 255) | high;
    }

    public final int readLittleEndianUnsignedShort() {
        // Low byte first: 0x34, 0x12 give 0x1234.
        int low = data[this.position++] & 255;
        return ((data[this.position++] & 255) << 8) | low;
    }

    public final int readInt() {
        // Big-endian, with the top byte carrying the sign: 0x80, 0, 0, 0 give Integer.MIN_VALUE.
        int high = (data[this.position++] & 255) << 24
                | (data[this.position++] & 255) << 16
                | (data[this.position++] & 255) << 8;
        return (data[this.position++] & 255) | high;
    }

    public final long readUnsignedInt() {
        // Masking with 255L keeps the result non-negative, so four 0xFF bytes give 4294967295.
        return (data[this.position++] & 255L) << 24
                | (data[this.position++] & 255L) << 16
                | (data[this.position++] & 255L) << 8
                | (data[this.position++] & 255L);
    }

    public final long readLittleEndianUnsignedInt() {
        return (data[this.position++] & 255L)
                | (data[this.position++] & 255L) << 8
                | (data[this.position++] & 255L) << 16
                | (data[this.position++] & 255L) << 24;
    }

    public final long readLong() {
        return (data[this.position++] & 255L) << 56
                | (data[this.position++] & 255L) << 48
                | (data[this.position++] & 255L) << 40
                | (data[this.position++] & 255L) << 32
                | (data[this.position++] & 255L) << 24
                | (data[this.position++] & 255L) << 16
                | (data[this.position++] & 255L) << 8
                | (data[this.position++] & 255L);
    }

    // Reads the integer part of an unsigned 16.16 value and skips the fraction.
    public final int readUnsignedFixedPoint1616() {
        // Bytes 0x00, 0x01, 0x80, 0x00 give 1, dropping the 0.5 fraction, and position moves by 4.
        int high = (data[this.position++] & 255) << 8;
        int result = (data[this.position++] & 255) | high;
        this.position += 2;
        return result;
    }

    public final int readUnsignedIntToInt() {
        // The four bytes are consumed before the check, so on the exception the position has
        // already moved past them.
        int value = readInt();
        if (value < 0) {
            throw new IllegalStateException(new StringBuilder(29).append("Top bit not zero: ").append(value).toString());
        }
        return value;
    }

    public final long readUnsignedLongToLong() {
        long value = readLong();
        if (value < 0L) {
            throw new IllegalStateException(new StringBuilder(38).append("Top bit not zero: ").append(value).toString());
        }
        return value;
    }

    public final String readString(int length) {
        if (length == 0) {
            return "";
        }
        int lastIndex = (this.position + length) - 1;
        // Decodes with the platform charset and drops one trailing NUL inside limit, so "ab\0"
        // read with length 3 gives "ab"; position always moves by the full length.
        String str = new String(this.data, this.position, (lastIndex >= this.limit || this.data[lastIndex] != 0) ? length : length - 1);
        this.position += length;
        return str;
    }

    public final String readNullTerminatedString() {
        // Null only when no bytes are left; the result is an empty string when position sits on a
        // terminator.
        if (bytesLeft() == 0) {
            return null;
        }
        // Getting a new position for the end
        int end = this.position;
        while (end < this.limit && this.data[end] != 0) {
            end++;
        }
        // we'll create the string now
        int start = this.position;
        String str = new String(data, start, end - start);
        // skip the terminator, if there is one
        this.position = end;
        // Steps over the NUL only if one was found before limit, so position never passes limit.
        if (this.position < this.limit) {
            this.position++;
        }
        return str;
    }
}
