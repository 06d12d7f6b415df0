/*
 * Parses an HEVC decoder configuration record into one buffer of NAL units, each preceded by a
 * start code, plus the size of the NAL length field. It walks the same reader twice: the first
 * pass only sums the output size, the second rewinds and copies. Reading past the end of the data
 * surfaces as ConfigParseException.
 */
package jallafen;

import java.util.Collections;
import java.util.List;

public final class HevcConfig {
  public final List<byte[]> nalUnits;

  public final int nalLengthSize;

  public HevcConfig(List<byte[]> nalUnits, int nalLengthSize) {
    this.nalUnits = nalUnits;
    this.nalLengthSize = nalLengthSize;
  }

  public static HevcConfig parse(ByteReader reader) throws ConfigParseException {
    try {
      // Skips the fixed fields before the length-size byte; only its low two bits are kept, so a
      // byte of 0xFF gives 3 and a length size of 4.
      reader.skipBytes(21);
      int lengthSizeMinusOne = reader.readUnsignedByte() & 0x03;

      int numberOfArrays = reader.readUnsignedByte();
      int arraysStart = reader.getPosition();
      int csdBufferSize = 0;
      // First pass: compute the size of the output buffer.
      for (int arrayIndex = 0; arrayIndex < numberOfArrays; arrayIndex++) {
        // Skips the one-byte header of each array.
        reader.skipBytes(1);
        int numberOfUnits = reader.readUnsignedShort();
        for (int i = 0; i < numberOfUnits; i++) {
          int nalUnitLength = reader.readUnsignedShort();
          // Each unit needs four bytes of start code plus its own length, e.g. units of 10 and 20
          // bytes need 38; the four must equal NAL_START_CODE.length, which the second pass
          // copies.
          csdBufferSize += 4 + nalUnitLength;
          reader.skipBytes(nalUnitLength);
        }
      }
      // Rewinds to the first array so the second pass reads the same units.
      reader.setPosition(arraysStart);
      byte[] buffer = new byte[csdBufferSize];
      int bufferPosition = 0;
      // Second pass: copy each unit behind a start code.
      for (int arrayIndex = 0; arrayIndex < numberOfArrays; arrayIndex++) {
        reader.skipBytes(1);
        int numberOfUnits = reader.readUnsignedShort();
        for (int i = 0; i < numberOfUnits; i++) {
          int nalUnitLength = reader.readUnsignedShort();
          System.arraycopy(NalConstants.NAL_START_CODE, 0, buffer, bufferPosition,
              NalConstants.NAL_START_CODE.length);
          bufferPosition += NalConstants.NAL_START_CODE.length;
          // Copies straight from the reader's backing array at the current position, then skips
          // past the copied bytes.
          System.arraycopy(reader.data, reader.getPosition(), buffer, bufferPosition,
              nalUnitLength);
          bufferPosition += nalUnitLength;
          reader.skipBytes(nalUnitLength);
        }
      }
      // A record with no unit bytes yields a null list rather than an empty buffer.
      List<byte[]> initializationData =
          csdBufferSize == 0 ? null : Collections.singletonList(buffer);
      return new HevcConfig(initializationData, lengthSizeMinusOne + 1);
    } catch (ArrayIndexOutOfBoundsException e) {
      throw new ConfigParseException("Error parsing HEVC config", e);
    }
  }
}
