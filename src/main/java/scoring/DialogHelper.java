package scoring;

import rallelin.UtilityPlaying.UserPoints;

/**
 * The score card of one offline round: each seat's result (players) and what each seat won or paid
 * (payouts), read by the score board. The bonus is the pot of the last round.
 */
public class DialogHelper {
    private static long bonus;
    private final UserScore[] players;
    private final UserPoints[] payouts;

    public DialogHelper(UserScore[] players, UserPoints[] payouts, long pot) {
        this.players = players;
        this.payouts = payouts;
        bonus = pot;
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
