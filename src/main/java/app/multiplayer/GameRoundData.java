/*
 * Holds one round's result for a multiplayer game: up to three UserScore entries, their
 * TimeTracker results, a WinnerEvent and a round index, all set and read through plain accessors.
 * The start time is static, so setStartTime on any instance changes the value that getStartTime
 * returns for every instance.
 */
package app.multiplayer;

import galriza.UtilityPlaying.TimeTracker;
import galriza.UtilityPlaying.WinnerEvent;

public class GameRoundData {
    private WinnerEvent gameResult;
    private int roundIndex;

    /**
     * Shared by all instances and written only through the instance method setStartTime.
     */
    private static long startTime;

    private UserScore[] users = new UserScore[3];
    private TimeTracker[] roundResults = new TimeTracker[3];


    /**
     * A null argument keeps the default three-slot array, whose slots are still null.
     */
    public GameRoundData(UserScore[] users) {
        if (users != null)
            this.users = users;
    }

    public static long getStartTime(){
        return startTime;
    }

    public void setRoundResults(TimeTracker[] roundResults) {
        this.roundResults = roundResults;
    }

    public TimeTracker[] getRoundResults() {
        return roundResults;
    }

    public UserScore[] getUsers() {
        if (users != null)
            return users;
        else
            return new UserScore[]{new UserScore()};
    }

    public WinnerEvent getGameResult() {
        return gameResult;
    }

    public int getRoundIndex() {
        return roundIndex;
    }
    
    public void setStartTime(long startTime){
        GameRoundData.startTime = startTime;
    }
    
    public void setGameResult(WinnerEvent gameResult) {
        this.gameResult = gameResult;
    }

    public void setRoundIndex(int roundIndex) {
        this.roundIndex = roundIndex;
    }
}
