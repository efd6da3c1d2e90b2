/*
 * Int codes 1001 to 1005 that FightHandler stores per seat; NULL marks a seat with no recorded
 * choice.
 */
package rallelin.UtilityPlaying;

public class FightChallengeCode {
    public static final int FIGHT = 1001;
    public static final int CHALLENGE = 1002;
    public static final int FOLD = 1003;
    public static final int BURNED = 1004;
    public static final int NULL = 1005;
}
