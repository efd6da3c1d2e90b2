/*
 * Robolectric tests of the offline game's board rules. Each test starts PlayingOfflineActivity
 * from a seeded preference and intent, builds cards by name, places melds or fills the game's hand
 * lists, and then asks the board whether a card can join a meld in the centre or whether a seat
 * wins the deal outright by hand points. As the asserts show, handCards is seat 0, eventList is
 * seat 1 and seatTwoCards is seat 2.
 */
package rallelin.UtilityPlaying;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import com.dorlario.tonk.Host;
import com.dorlario.tonk.PlayingOfflineActivity;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DeckControllerTest {

    /**
     * Commits setNumberOfPlayers_ = 1 before the start and passes the "Boot" extra as a long,
     * 500L.
     */
    static PlayingOfflineActivity game() {
        Host.prefs().edit().putInt("setNumberOfPlayers_", 1).commit();
        return Host.start(PlayingOfflineActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PlayingOfflineActivity.class).putExtra("Boot", 500L));
    }

    /**
     * Every call makes new PlayingCard objects, so a card built for a check is never the same
     * object as one already on the board.
     */
    static ArrayList<PlayingCard> cards(PlayingOfflineActivity game, String... names) {
        ArrayList<PlayingCard> cards = new ArrayList<>();
        for (String name : names) {
            PlayingCard card = new PlayingCard(game);
            card.setCard(name, 60, 89);
            cards.add(card);
        }
        return cards;
    }

    /**
     * Replaces the contents in place, so the game keeps its own list object and sees the new
     * cards.
     */
    static void set(List<PlayingCard> hand, List<PlayingCard> cards) {
        hand.clear();
        hand.addAll(cards);
    }

    @Test
    public void aCardHitsARunAtEitherEndOrASetOfItsRankOnly() {
        PlayingOfflineActivity game = game();
        // The MeldView objects are not kept; the checks below rely on their constructors placing
        // them on game.board at positions 0 and 1.
        new MeldView(game.board, game, cards(game, "h4", "h5", "h6"), 0, TypeOfCards.RUN);
        new MeldView(game.board, game, cards(game, "c9", "d9", "s9"), 1, TypeOfCards.SAME);
        // h3 and h7 extend the run 4-5-6 at its low and high ends, and h9 joins the set of nines;
        // h8 leaves a gap after 6, and c7 fits neither meld.
        assertNotNull(game.board.CanCombineWithCenterFrames(cards(game, "h3").get(0)));
        assertNotNull(game.board.CanCombineWithCenterFrames(cards(game, "h7").get(0)));
        assertNotNull(game.board.CanCombineWithCenterFrames(cards(game, "h9").get(0)));
        assertNull(game.board.CanCombineWithCenterFrames(cards(game, "h8").get(0)));
        assertNull(game.board.CanCombineWithCenterFrames(cards(game, "c7").get(0)));
    }

    @Test
    public void theDealIsWonOutrightByTheHighestHandOf49Or50() {
        PlayingOfflineActivity game = game();
        assertEquals(41, PlayingCard.countHandPoints(cards(game, "c1", "d13", "h12", "s11", "c10"))); // ace 1, faces 10
        set(game.handCards, cards(game, "c10", "d13", "h12", "s11", "c13"));
        set(game.eventList, cards(game, "c9", "d13", "h12", "s11", "d10"));
        set(game.seatTwoCards, cards(game, "c2", "d3", "h4", "s5", "c6"));
        // Seat 0 holds 10+10+10+10+10 = 50 against seat 1's 9+10+10+10+10 = 49 and seat 2's
        // 2+3+4+5+6 = 20.
        assertTrue(game.board.CanFightAutoWin(0));
        assertFalse(game.board.CanFightAutoWin(1)); // 49, but seat 0 is higher
        set(game.eventList, cards(game, "s10", "d13", "h12", "s11", "h10"));
        // Seat 1 now holds 10+10+10+10+10 = 50, equal to seat 0.
        assertTrue(game.board.CanFightAutoWin(1)); // a tie at 50 counts for both
        set(game.handCards, cards(game, "c8", "d13", "h12", "s11", "c10"));
        // Seat 0 now holds 8+10+10+10+10 = 48, below seat 1's 50.
        assertFalse(game.board.CanFightAutoWin(0)); // 48
    }
}
