/*
 * Base of a backward-linked chain of encoding steps, where EMPTY_OP writes zero bits and serves as
 * the shared head, and write emits one node.
 */
package app.bitstream;

import app.imaging.BitArray;

public abstract class Operation {
  public static final BitRangeOperation EMPTY_OP = new BitRangeOperation(null, 0, 0);
  public final Operation prev;

  public Operation(Operation prev) {
    this.prev = prev;
  }

  public abstract void write(BitArray out, byte[] bytes);
}
