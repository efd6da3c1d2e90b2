/*
 * Tests the scratch-card game inside Minigames. A ticket is bought for one diamond, only one card
 * per ticket pays its prize, and a paid ticket survives closing and reopening. The last test
 * checks the pixel count that measures how much of a card is revealed. Clicks go through tap,
 * which idles before and after, and scratching sends raw touch events because the card reacts to
 * drags.
 */
package minigames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import app.game.GameHelper;
import com.dorlario.tonk.Host;
import imaging.ScratchMetrics;
import com.dorlario.tonk.Minigames;
import com.dorlario.tonk.R;
import java.util.Map;
import java.util.TreeSet;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;
import utility.GamePreferences;

@RunWith(RobolectricTestRunner.class)
public class ScratchCardGameTest {

    /**
     * 600 ms before and 1000 ms after each click let work posted around the click run.
     */
    private static void tap(Minigames m, int id) {
        Host.idle(600);
        m.findViewById(id).performClick();
        Host.idle(1000);
    }

    /**
     * One stroke inside the card: down at (20,20), move to (60,80), then up there.
     */
    private static void scratch(View card) {
        long t = SystemClock.uptimeMillis();
        card.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 20, 0));
        card.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 60, 80, 0));
        card.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 60, 80, 0));
    }

    /** A ticket costs a diamond; scratching a card credits its prize and reveals the five cards. */
    @Test
    public void ticketCostsDiamondAndScratchCreditsPrize() {
        // 1000 chips and 2 diamonds: one diamond buys this ticket and the other buys the next one
        // at the end.
        Host.prefs().edit().putLong("chips", 1000).putInt("setdiamonds", 2).commit();
        Minigames m = Host.start(Minigames.class);
        tap(m, R.id.Scratchforone);
        assertEquals(View.VISIBLE, m.findViewById(R.id.GameLay2).getVisibility());
        assertEquals(1, GamePreferences.getDiamonds());
        // tvRupees shows the diamond balance after the charge, 2 - 1 = 1.
        assertEquals("1", ((TextView) m.findViewById(R.id.tvRupees)).getText().toString());

        TreeSet<Integer> prizes = new TreeSet<>();
        // Each prize entry is a Map.Entry keyed by its prize. The five keys must be distinct, one
        // of them 0, and the rest multiples of 500 below 10000.
        for (Object e : ScratchCardGame.prizeEntries) prizes.add((Integer) ((Map.Entry) e).getKey());
        assertEquals(5, prizes.size());
        assertEquals(0, (int) prizes.first());
        for (int p : prizes.tailSet(1)) assertTrue(p % 500 == 0 && p < 10000);

        ScratchImageView card = m.findViewById(R.id.scratchCard3);
        // Card 3 is checked against entry 2 of the zero-based list.
        int prize = (Integer) ((Map.Entry) ScratchCardGame.prizeEntries.get(2)).getKey();
        scratch(card);
        scratch(m.findViewById(R.id.scratchCard1));   // one card per ticket: the others stay locked
        // Only card 3's prize is credited, so chips are 1000 plus that key, even when the key is
        // 0.
        assertEquals(1000 + prize, GamePreferences.getChips());

        // Legacy graphics erase no pixels, so the reveal comes through the card's own listener.
        ScratchImageView.RevealListener reveal = ReflectionHelpers.getField(card, "revealListener");
        // Reporting 75% progress triggers the reveal. After three seconds the coin store shows the
        // new balance and the ticket is not yet marked scratched.
        reveal.onProgress(card, 0.75f);
        Host.idle(3000);
        assertFalse(GamePreferences.isScratched());
        assertEquals(View.VISIBLE, m.findViewById(R.id.coinStore).getVisibility());
        assertEquals(GameHelper.formatNumber(false, 1000 + prize), ((TextView) m.findViewById(R.id.cCoinValue)).getText().toString());

        tap(m, R.id.coinStore);        // the next ticket takes the last diamond
        assertEquals(0, GamePreferences.getDiamonds());
        // Buying the new ticket marks the scratch state and hides the store again.
        assertTrue(GamePreferences.isScratched());
        assertEquals(View.GONE, m.findViewById(R.id.coinStore).getVisibility());
    }

    /** A paid ticket left unscratched is not charged again after the game and the screen are closed. */
    @Test
    public void unscratchedTicketSurvivesReopening() {
        // With a single diamond, the 0 balance after reopening shows that the ticket was charged
        // only once.
        Host.prefs().edit().putInt("setdiamonds", 1).commit();
        Minigames m = Host.start(Minigames.class);
        tap(m, R.id.Scratchforone);
        // The first Back leaves the game and the second closes Minigames.
        tap(m, R.id.Back_bt);
        tap(m, R.id.Back_bt);
        assertTrue(m.isFinishing());

        m = Host.start(Minigames.class);
        // The watermark reads RESUME while a paid ticket is still unscratched.
        assertEquals("RESUME", ((TextView) m.findViewById(R.id.WaterMark2)).getText().toString());
        tap(m, R.id.Scratchforone);
        assertEquals(View.VISIBLE, m.findViewById(R.id.GameLay2).getVisibility());
        assertEquals(0, GamePreferences.getDiamonds());
    }

    /** The revealed share counts the fully transparent pixels of the scratch layer. */
    @Test
    public void revealedFractionCountsClearedPixels() {
        // A 4 by 2 gray layer has 8 opaque pixels, so nothing is revealed yet.
        Bitmap layer = Bitmap.createBitmap(4, 2, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 4; x++) for (int y = 0; y < 2; y++) layer.setPixel(x, y, Color.GRAY);
        assertEquals(0f, ScratchMetrics.revealedFraction(layer), 0f);
        layer.setPixel(0, 0, Color.TRANSPARENT);
        layer.setPixel(3, 1, Color.TRANSPARENT);
        layer.setPixel(2, 0, Color.argb(1, 0, 0, 0));
        // Two pixels with alpha 0 give 2 / 8 = 0.25. The pixel with alpha 1 is not counted, so
        // only fully transparent pixels count as revealed.
        assertEquals(0.25f, ScratchMetrics.revealedFraction(layer), 0f);
    }
}
