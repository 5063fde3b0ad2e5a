/*
 * Chain node that writes value as a bitCount-bit field, and whose toString prints that field as
 * zero-padded binary.
 */
package app.bitstream;

import app.imaging.BitArray;

public final class BitRangeOperation extends Operation {
  public final short value;
  public final short bitCount;

  public BitRangeOperation(Operation prev, int value, int bitCount) {
    super(prev);
    this.value = (short) value;
    this.bitCount = (short) bitCount;
  }

  @Override
  public String toString() {
    int v = value;
    v = v & ((1 << bitCount) - 1);
    // A marker bit above the field keeps leading zeros, so value 5 with bitCount 4 becomes 10101
    // and prints as <0101>.
    v = (1 << bitCount) | v;
    return '<' + Integer.toBinaryString(v).substring(1) + '>';
  }

  @Override
  public void write(BitArray out, byte[] bytes) {
    out.writeBits(value, bitCount);
  }
}
