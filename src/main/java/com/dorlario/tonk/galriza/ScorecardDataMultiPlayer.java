/*
 * Holds one scorecard for three seats: score entries, point entries, winner seat and winner event.
 * BootValue is static, so setBootValue on any instance changes what every instance's getBootValue
 * returns. A null score array in the constructor leaves the default array of three null slots in
 * place. SetPointsData stores the given array as is.
 */
package com.dorlario.tonk.galriza;

import androidx.annotation.Size;

import com.dorlario.tonk.galriza.UtilityPlaying.UserPointsMultiPlayer;
import com.dorlario.tonk.galriza.UtilityPlaying.WinnerEventMultiPlayer;

public class ScorecardDataMultiPlayer {

    private static long BootValue;

    private int WinnerSeat;

    private WinnerEventMultiPlayer winnerEventMultiPlayer;

    /**
     * Three null slots until the constructor supplies a non-null array.
     */
    private UserScoreMultiPlayer[] userScoreMultiPlayers = new UserScoreMultiPlayer[3];

    private UserPointsMultiPlayer[] userPointMultiPlayers = new UserPointsMultiPlayer[3];

    public ScorecardDataMultiPlayer(UserScoreMultiPlayer[] userScoreMultiPlayers) {
        if (userScoreMultiPlayers != null)
            this.userScoreMultiPlayers = userScoreMultiPlayers;
    }

    public static long getBootValue() {
        return BootValue;
    }

    public void SetPointsData(@Size(value = 3) UserPointsMultiPlayer[] userPointMultiPlayers) {
        this.userPointMultiPlayers = userPointMultiPlayers;
    }

    public UserPointsMultiPlayer[] getUserPointMultiPlayers() {
        return userPointMultiPlayers;
    }

    public UserScoreMultiPlayer[] getUserScoreMultiPlayers() {
        if (userScoreMultiPlayers != null)
            return userScoreMultiPlayers;
        else
            return new UserScoreMultiPlayer[]{new UserScoreMultiPlayer()};
    }

    public WinnerEventMultiPlayer getWinnerEventMultiPlayer() {
        return winnerEventMultiPlayer;
    }

    public int getWinnerSeat() {
        return WinnerSeat;
    }

    /**
     * Writes the static field, so the value is shared across all instances.
     */
    public void setBootValue(long bootValue) {
        BootValue = bootValue;
    }

    public void setWinnerEventMultiPlayer(WinnerEventMultiPlayer winnerEventMultiPlayer) {
        this.winnerEventMultiPlayer = winnerEventMultiPlayer;
    }

    public void setWinnerSeat(int winnerSeat) {
        WinnerSeat = winnerSeat;
    }
}
