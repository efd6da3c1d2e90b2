/*
 * Wraps inherited i_2 seeking and keeps copies of its constructor values for the SeekMap getters;
 * the four-argument constructor unpacks an I_2.a_2, taking field f as bitrate and field c as
 * blockSize.
 */
package app.seek;

import I0.I_2;

final class OffsetSeekMap extends I0.i_2 implements SeekMap {

  private final long durationUs;
  private final int bitrate;
  private final int blockSize;
  private final boolean seekable;
  private final long timeUs;

  public OffsetSeekMap(
      long inputLength,
      long firstFramePosition,
      I_2.a_2 outputLengthAndDurationUs,
      boolean seekable) {
    this(
        inputLength,
        firstFramePosition,
        outputLengthAndDurationUs.f,
        outputLengthAndDurationUs.c,
        seekable);
  }

  public OffsetSeekMap withTimeUs(long timeUs) {
    // Builds a new map whose inputLength is timeUs, so g() on it returns timeUs; the stored
    // firstFramePosition fills the second argument.
    return new OffsetSeekMap(
        timeUs,
        durationUs,
        bitrate,
        blockSize,
        seekable);
  }

  public OffsetSeekMap(
      long inputLength,
      long firstFramePosition,
      int bitrate,
      int blockSize,
      boolean seekable) {
    super(inputLength, firstFramePosition, bitrate, blockSize, seekable);
    this.durationUs = firstFramePosition;
    this.bitrate = bitrate;
    this.blockSize = blockSize;
    this.seekable = seekable;
    // The conditional yields inputLength unchanged in both branches.
    this.timeUs = (inputLength == -1) ? -1 : inputLength;
  }

  @Override
  public long g() {
    return this.timeUs;
  }
  @Override
  public long i(long timeUs) {
    return b(timeUs);
  }
  @Override
  public int k() {
    return this.bitrate;
  }

}
