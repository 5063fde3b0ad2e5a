/*
 * Chain node that copies count bytes, starting at index start of the source array, into the output
 * as 8-bit literals behind 5-bit run headers; toString shows the inclusive index range.
 */
package app.bitstream;

import app.imaging.BitArray;

public final class ByteRunOperation extends Operation {
  public final short start;
  public final short count;

  public ByteRunOperation(Operation prev, int start, int count) {
    super(prev);
    this.start = (short) start;
    this.count = (short) count;
  }

  @Override
  public void write(BitArray out, byte[] bytes) {
    for (int i = 0; i < count; ++i) {
      // A run header precedes the first byte, and again the 32nd byte of runs up to 62 bytes
      if (i == 0 || (i == 31 && count <= 62)) {
        out.writeBits(31, 5);
        // A run over 62 bytes gets a single header with a 16-bit length of count - 31; a count of
        // 40 instead writes the 5-bit lengths 31 and 9, before byte 0 and byte 31.
        if (count > 62) {
          out.writeBits(count - 31, 16);
        } else if (i == 0) {
          out.writeBits(Math.min(count, 31), 5);
        } else {
          out.writeBits(count - 31, 5);
        }
      }
      out.writeBits(bytes[start + i], 8);
    }
  }

  @Override
  public String toString() {
    return '<' + Integer.toString(start) + "::" + (start + count - 1) + '>';
  }
}
