/*
 * Checks that three WinnerEvent values survive WinnerEventToInt followed by WinnerEventIntToEvent,
 * that NULL_TYPE encodes to -1, and that the unmapped code 7 decodes to NULL_TYPE.
 */
package rallelin.UtilityPlaying;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class WinnerEventTest {

    @Test
    public void savedCodesDecodeToTheSameEnding() {
        for (WinnerEvent e : new WinnerEvent[]{WinnerEvent.ZERO_CARDS_OF_USER, WinnerEvent.ZERO_CARD_ON_STACK, WinnerEvent.DRAW_AND_FIGHT}) {
            assertEquals(e, WinnerEvent.WinnerEventIntToEvent(WinnerEvent.WinnerEventToInt(e)));
        }
        assertEquals(-1, WinnerEvent.WinnerEventToInt(WinnerEvent.NULL_TYPE));
        assertEquals(WinnerEvent.NULL_TYPE, WinnerEvent.WinnerEventIntToEvent(7));
    }
}
