/*
 * Robolectric test that starts the instructions screen with no extras, compares the list's title
 * row and first four line rows with the string resources, then presses back. It expects the screen
 * to finish and no other screen to be queued.
 */
package com.dorlario.tonk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;
import android.widget.TextView;
import app.resources.ResourceIds;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InstructionTest {

    @Test
    public void showsTheInstructionsAndBackGoesBack() {
        Instruction in = Host.start(Instruction.class);
        ListView list = in.findViewById(ResourceIds.listInstructions);
        assertEquals(in.getString(R.string.instructionTitle),
                ((TextView) list.getChildAt(0).findViewById(ResourceIds.textTitle)).getText().toString());
        int[] lines = {R.string.instruction1, R.string.instruction2, R.string.instruction3, R.string.instruction4};
        // Rows 0 to 3 each hold one instruction line in order; row 0 also holds the title checked
        // above.
        for (int i = 0; i < 4; i++) {
            assertEquals(in.getString(lines[i]), ((TextView) list.getChildAt(i).findViewById(ResourceIds.textLine)).getText().toString());
        }
        in.findViewById(ResourceIds.buttonBack).performClick();
        assertTrue(in.isFinishing());
        // A null here means back only finished the screen and started nothing.
        assertNull(Host.nextStarted());
    }
}
