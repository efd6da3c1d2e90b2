/*
 * Keeps a growing H_2 index seeded with one entry, plus a start position and a bitrate computed
 * once in the constructor; addSample feeds new time and position pairs, and the SeekMap methods
 * forward to the index.
 */
package app.seek;

import I0.H_2;
import I0.M_2;

import java.math.RoundingMode;

import q0.S_2;

final class TimestampSeekMap implements SeekMap {

  private final H_2 index;
  private final long startPosition;
  private final int maxBitrate;

  public TimestampSeekMap(
      long durationUs, long firstFramePosition, long inputLength) {
    index = new H_2(new long[]{firstFramePosition}, new long[] {0}, durationUs);
    startPosition = inputLength;

    // With the labelled arguments, a span of 1,000,000 bytes over a durationUs of 8,000,000 gives
    // 1,000,000; a result that is not positive, exceeds Integer.MAX_VALUE, or a durationUs of
    // -9223372036854775807L falls back to -2147483647.
    if (durationUs != -9223372036854775807L) {
      long computedMaxBitrate =
          S_2.T0(
              /* dividend= */ inputLength - firstFramePosition,
              /* multiplier= */ 8L * 1000000L,
              /* divisor= */ durationUs,
              RoundingMode.HALF_UP);
      // Explicitly check whether the rounded computed bitrate can be represented as an integer.
      maxBitrate =
          computedMaxBitrate > 0 && computedMaxBitrate <= Integer.MAX_VALUE
              ? (int) computedMaxBitrate
              : -2147483647;
    } else {
      maxBitrate = -2147483647;
    }
  }

  public boolean isNear(long timeUs) {
    return this.index.b(timeUs, 100000);
  }

  public void addSample(long timeUs, long inputPosition) {
    // A sample reaches the index only when isNear, which queries the index with a 100000 window,
    // returns false.
    if (isNear(timeUs)) return;
    index.a(timeUs, inputPosition);
  }

  @Override
  public M_2.a_2 c(long timeUs) {
    return index.c(timeUs);
  }

  void discardBefore(long timeUs) {
    this.index.d(timeUs);
  }

  @Override
  public long g() {
    return this.startPosition;
  }

  @Override
  public boolean h() {
    return this.index.h();
  }

  @Override
  public long i(long timeUs) {
    return this.index.i(timeUs);
  }

  @Override
  public int k() {
    return maxBitrate;
  }

  @Override
  public long l() {
    return index.l();
  }

}
