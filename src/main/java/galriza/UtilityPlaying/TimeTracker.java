/*
 * Holds four time values that callers set: base, last, total and paused-at. It does no arithmetic
 * itself; only base time and total time can be read back, and total time starts at 0.
 */
package galriza.UtilityPlaying;

public class TimeTracker {

    private long baseTime;
    private long lastTime;
    private long totalTime = 0L;
    private long pausedAt;

    /**
     * getBaseTime returns this same field through this private reader.
     */
    private long readBaseTime() {
        return this.baseTime;
    }

    public long getBaseTime() {
        return this.readBaseTime();
    }

    public long getTotalTime() {
        return this.totalTime;
    }

    public void setPausedAt(long time) {
        this.pausedAt = time;
    }

    public void setBaseTime(long baseTime) {
        this.baseTime = baseTime;
    }

    public void setTotalTime(long totalTime) {
        this.totalTime = totalTime;
    }

    public void setLastTime(long time) {
        this.lastTime = time;
    }
}
