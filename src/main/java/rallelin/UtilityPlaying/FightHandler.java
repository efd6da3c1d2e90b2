package rallelin.UtilityPlaying;

/**
 * Records the seat that started a fight and one FightChallengeCode for each of three seats.
 */
public class FightHandler {
    private final int FighterIndex;
    /**
     * Indexed by seat 0 to 2; any other seat index throws ArrayIndexOutOfBoundsException in both
     * the getter and the setter.
     */
    private final int[] FightActionByUser = new int[3];
    public int GetActionOfUser(int SeatIndex) {
        return FightActionByUser[SeatIndex];

    }

    public void SetActionPerformedByUser(int SeatIndex, int status) {
        FightActionByUser[SeatIndex] = status;
    }

    public FightHandler(int seatIndex) {
        // Every seat starts as FightChallengeCode.NULL until SetActionPerformedByUser records a
        // choice.
        for (int i = 0; i < FightActionByUser.length; i++) {
            FightActionByUser[i] = FightChallengeCode.NULL;
        }
        this.FighterIndex = seatIndex;
    }

    public int getFighterIndex() {
        return FighterIndex;
    }
}
