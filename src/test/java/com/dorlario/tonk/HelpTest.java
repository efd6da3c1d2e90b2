/*
 * Checks the Help screen's tabs: after each tap, the list's first row heading matches the tab's
 * label, and the second row is the first line of that section. Close finishes Help without
 * starting another screen. The tabs are visited as tabOne, tabTwo, tabFour, tabThree, so tabFour
 * is paired with section 3 and tabThree with section 4.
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
public class HelpTest {

    private static String row(ListView list, int position, int id) {
        // getChildAt counts laid-out rows, so rows 0 and 1 must be on screen.
        return ((TextView) list.getChildAt(position).findViewById(id)).getText().toString();
    }

    @Test
    public void eachTabShowsItsTextAndCloseGoesBack() {
        Help h = Host.start(Help.class);
        ListView list = h.findViewById(ResourceIds.helpList);
        int[] tabs = {ResourceIds.tabOne, ResourceIds.tabTwo, ResourceIds.tabFour, ResourceIds.tabThree};
        int[] firstLines = {R.string.helpSection1Line1, R.string.helpSection2Line1,
                R.string.helpSection3Line1, R.string.helpSection4Line1};
        for (int t = 0; t < 4; t++) {
            h.findViewById(tabs[t]).performClick();
            Host.idle(100);
            assertEquals(((TextView) h.findViewById(tabs[t])).getText().toString(), row(list, 0, ResourceIds.txtHeading));
            assertEquals(h.getString(firstLines[t]), row(list, 1, ResourceIds.txtLabel));
        }
        h.findViewById(ResourceIds.btnClose).performClick();
        assertTrue(h.isFinishing());
        assertNull(Host.nextStarted());
    }
}
