/*
 * Tests Home's remove-ads button online and offline. Online the popup opens, its buy is refused
 * with a toast because no store answers in the test, and close hides it. Offline no popup is
 * created and a toast asks for a connection instead.
 */
package Popups;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.net.ConnectivityManager;
import com.dorlario.tonk.Host;
import com.dorlario.tonk.HomeScreen_new;
import com.dorlario.tonk.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RemoveAdsPopupTest {

    /** Home's button opens the popup; its buy, with no store answer, is refused with the code's message. */
    @Test
    public void popupOpensFromHomeAndBuyIsRefusedUnpaid() {
        HomeScreen_new home = Host.start(HomeScreen_new.class);
        home.findViewById(R.id.btn_remove_ads).performClick();
        assertTrue(RemoveAdsPopup.dialog.isShowing());
        RemoveAdsPopup.dialog.findViewById(R.id.btnBuy).performClick();
        // The toast is compared with the string resource, not with a literal.
        assertEquals(home.getString(R.string.purchaseUnavailable), ShadowToast.getTextOfLatestToast());
        RemoveAdsPopup.dialog.findViewById(R.id.btnClose).performClick();
        assertTrue(!RemoveAdsPopup.dialog.isShowing());
    }

    /** Without a network Home refuses to open the popup. */
    @Test
    public void offlineHomeShowsNoPopup() {
        HomeScreen_new home = Host.start(HomeScreen_new.class);
        // The static dialog field survives other tests, so it is cleared first; a null afterwards
        // then shows that this click created no popup.
        RemoveAdsPopup.dialog = null;
        // A null active network makes the device look offline to Home.
        Shadows.shadowOf((ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        home.findViewById(R.id.btn_remove_ads).performClick();
        assertEquals(null, RemoveAdsPopup.dialog);
        assertEquals(home.getString(R.string.connect_internet_message), ShadowToast.getTextOfLatestToast());
    }
}
