package com.dorlario.tonk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import utility.GamePreferences;

@RunWith(RobolectricTestRunner.class)
public class PlayingOfflineActivityTest {

    static PlayingOfflineActivity game(int players) {
        Host.prefs().edit().putLong("chips", 10000).putInt("setNumberOfPlayers_", players).commit();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayingOfflineActivity.class)
                .putExtra("RESUME", false).putExtra("Boot", 500L);
        return Host.start(PlayingOfflineActivity.class, intent);
    }

    @Test
    public void explore() {
        PlayingOfflineActivity g = game(1);
        for (int t = 0; t < 30; t++) {
            Host.idle(1000);
            System.out.println("T" + t + " hands " + g.handCards.size() + "/" + g.eventList.size() + "/" + g.seatTwoCards.size()
                    + " stock " + g.bonusCards.size() + " pile " + g.cardPile.getCards().size() + " turn " + g.cardCount
                    + " text " + ((TextView) g.findViewById(R.id.turnText)).getText() + " over " + PlayingOfflineActivity.isGameOver
                    + " next " + Host.nextStarted());
        }
    }
}
