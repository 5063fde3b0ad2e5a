/*
 * Immutable cost-tracking state used to choose an encoding: each step returns a new state, often
 * with a longer op chain, where bits estimates the total output size and bytes counts literal
 * bytes not yet written as a run. advance adds one literal, flush closes the pending run,
 * switchMode and addDistance append bit codes, and isCheaperThan compares two candidate states.
 */
package app.bitstream;

public final class EncodingState {
  public static final EncodingState INITIAL = new EncodingState(Operation.EMPTY_OP, 0, 0, 0);

  public final Operation op;
  public final int mode;
  public final int bytes;
  public final int bits;

  public EncodingState(Operation op, int mode, int bytes, int bits) {
    this.op = op;
    this.mode = mode;
    this.bytes = bytes;
    this.bits = bits;
  }

  public EncodingState advance(int value) {
    Operation op = this.op;
    int bits = this.bits;
    int mode = this.mode;
    // Modes 4 and 2 latch back to mode 0 first
    if (mode == 4 || mode == 2) {
      int transData = EncoderTables.TRANSITIONS[mode][0];
      mode = 0;
      int v = transData >> 16;
      op = new BitRangeOperation(op, transData & 0xFFFF, v);
      bits += v;
    }

    int bitLength;
    // A literal costs 18 bits when it starts a run or is byte 31, which covers 8 data bits plus
    // the two 5-bit header fields ByteRunOperation writes at those points; byte 62 costs 9 bits.
    if (bytes == 0 || bytes == 31) {
      bitLength = 18;
    } else if (bytes == 62) {
      bitLength = 9;
    } else {
      bitLength = 8;
    }
    EncodingState newState = new EncodingState(
      op,
      mode,
      bytes + 1,
      bits + bitLength);

    // Runs are capped at 2078 bytes, and flush(value + 1) makes the run end at index value: for
    // value 3000 the run starts at 923.
    if (newState.bytes == 2078) {
      newState = newState.flush(value + 1);
    }
    return newState;
  }

  public EncodingState flush(int position) {
    int length = bytes;
    if (length == 0) {
      return this;
    }
    return new EncodingState(
      new ByteRunOperation(op, position - length, length),
      mode,
      0,
      bits);
  }

  public boolean isCheaperThan(EncodingState other) {
    // The upper 16 bits of a transition entry hold its bit length, and a tie counts as cheaper.
    int addBits = EncoderTables.TRANSITIONS[mode][other.mode] >> 16;
    int newBits = bits + addBits;
    if (other.bytes > 0) {
      if (bytes == 0 || bytes > other.bytes) {
        newBits += 10;
      }
    }

    return newBits <= other.bits;
  }

  public EncodingState switchMode(int newMode, int modeLength) {
    Operation op = this.op;
    int bits = this.bits;
    if (newMode != mode) {
      int newState = EncoderTables.TRANSITIONS[mode][newMode];
      int addBits = newState >> 16;
      op = new BitRangeOperation(op, newState & 0xFFFF, addBits);
      bits += addBits;
    }
    // Mode 2 uses 4-bit fields and other modes use 5; the pending byte count is reset to 0 without
    // emitting a run.
    int addBits = newMode == 2 ? 4 : 5;
    op = new BitRangeOperation(op, modeLength, addBits);
    return new EncodingState(op, newMode, 0, bits + addBits);
  }


  public EncodingState addDistance(int length, int distance) {
    final int distLength = mode == 2 ? 4 : 5;

    int code = EncoderTables.MODE_CODES[mode][length];
    Operation op = this.op;
    op = new BitRangeOperation(op, code, distLength);
    op = new BitRangeOperation(op, distance, 5);
    return new EncodingState(
      op,
      mode,
      0,
      bits + distLength + 5);
  }

  @Override
  public String toString() {
    return String.format("%s bits=%d bytes=%d", EncoderTables.MODE_NAMES[mode], bits, bytes);
  }
}
