/*
 * Converts between playback time and a second running total by linear interpolation over two
 * parallel arrays built from a chunk index. create fills both arrays with cumulative sums, c()
 * searches positionsUs and reads the matching time, and i() searches timesUs and reads the
 * matching position.
 */
package app.seek;

import I0.M_2;
import I0.N_2;

import W0.l_2;

import android.util.Pair;

import q0.S_2;

final class SegmentSeekMap implements SeekMap {

  private final long[] timesUs;
  private final long[] positionsUs;
  private final long durationUs;

  private SegmentSeekMap(long[] timesUs, long[] positionsUs, long durationUs) {
    this.timesUs = timesUs;
    this.positionsUs = positionsUs;
    // When durationUs is -9223372036854775807L, it is derived instead by S_2.I0 from the last
    // cumulative entry of positionsUs, which always exists.
    this.durationUs =
        durationUs == -9223372036854775807L
            ?  S_2.I0(positionsUs[positionsUs.length - 1])
            : durationUs;
  }

  /**
   * Both arrays hold chunkCount + 1 entries, with entry 0 as the start pair (chunkDurationUs, 0).
   * For example, start 0, c 0, e {10, 20}, d 0 and f {100, 200} give timesUs {0, 10, 30} and
   * positionsUs {0, 100, 300}.
   */
  public static SegmentSeekMap create(long chunkDurationUs, l_2 chunkIndex, long durationUs) {
    int chunkCount = chunkIndex.e.length;
    int offsetChunkCount = chunkCount + 1;
    long[] timesUs = new long[offsetChunkCount];
    long[] positionsUs = new long[offsetChunkCount];

    timesUs[0] = chunkDurationUs;
    long position = 0;
    positionsUs[0] = position;
    for (int nextIndex = 1; nextIndex <= chunkCount; nextIndex++) {
      int index = nextIndex - 1;
      int duration = chunkIndex.c + chunkIndex.e[index];
      chunkDurationUs += duration;
      position += (long) (chunkIndex.d + chunkIndex.f[index]);
      timesUs[nextIndex] = chunkDurationUs;
      positionsUs[nextIndex] = position;
    }
    return new SegmentSeekMap(timesUs, positionsUs, durationUs);
  }

  @Override
  public long l() {
    return durationUs;
  }

  @Override
  public long g() {
    return -1L;
  }

  @Override
  public boolean h() {
    return true;
  }

  @Override
  public int k() {
    return -2147483647;
  }

  @Override
  public M_2.a_2 c(long timeUs) {
    timeUs = S_2.d1(S_2.p(timeUs, 0, durationUs));
    Pair<Long, Long> timeUsAndPosition =
        interpolatePosition(timeUs, positionsUs, timesUs);
    return new M_2.a_2(new N_2(
            S_2.I0(timeUsAndPosition.first),
            timeUsAndPosition.second));
  }

  @Override
  public long i(long timeUs) {
    Pair<Long, Long> timeUsAndPosition =
        interpolatePosition(timeUs, timesUs, positionsUs);
    return S_2.I0(timeUsAndPosition.second);
  }

  private static Pair<Long, Long> interpolatePosition(
      long timeUs, long[] sourceTimesUs, long[] sourcePositionsUs) {
    int index = S_2.g(sourceTimesUs, timeUs, true, true);
    long timeUsAtIndex = sourceTimesUs[index];
    long positionAtIndex = sourcePositionsUs[index];
    int nextIndex = index + 1;
    // At the last entry there is no next point, so the stored pair is returned, with the stored
    // value in place of the query.
    if (nextIndex == sourceTimesUs.length) {
      return Pair.create(
              timeUsAtIndex,
              positionAtIndex);
    }
    long timeUsAtNextIndex = sourceTimesUs[nextIndex];
    long positionAtNextIndex = sourcePositionsUs[nextIndex];
    // If the lookup on {0, 10, 30} gives index 1 for timeUs 20, progress is (20 - 10) / 20 = 0.5
    // and the position is 100 + 0.5 * 200 = 200; equal neighbouring times give progress 0.
    double progress =
        (timeUsAtNextIndex == timeUsAtIndex)
            ? 0.0
            : ((double) timeUs - timeUsAtIndex) / (timeUsAtNextIndex - timeUsAtIndex);
    long interpolatedPosition =
        (long) (progress * (positionAtNextIndex - positionAtIndex)) + positionAtIndex;
    return Pair.create(timeUs, interpolatedPosition);
  }

}
