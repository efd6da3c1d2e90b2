package scoring;

import rallelin.UtilityPlaying.UserPoints;

/**
 * The score card of one offline round: each seat's result (players, the winner at index 1) and what
 * each won or paid (payouts, in the same order), read by the score board. The bonus is the stake
 * each seat played for in the last round.
 */
public class DialogHelper {
    private static long bonus;
    private final UserScore[] players;
    private final UserPoints[] payouts;

    public DialogHelper(UserScore[] players, UserPoints[] payouts, long stake) {
        this.players = players;
        this.payouts = payouts;
        bonus = stake;
    }

    public UserScore[] getPlayers() {
        return players;
    }

    public UserPoints[] getPayouts() {
        return payouts;
    }

    public static long getBonus() {
        return bonus;
    }
}
