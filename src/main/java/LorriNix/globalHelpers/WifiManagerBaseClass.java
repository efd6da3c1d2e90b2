package LorriNix.globalHelpers;

import android.app.Activity;
import android.content.Context;
import android.net.wifi.WifiManager;

/**
 * Base of the Wi-Fi lobby screen.
 */
public class WifiManagerBaseClass extends Activity {

    /**
     * Asks WifiManager (hidden method isWifiApEnabled) whether this device runs a hotspot; false
     * when it cannot tell.
     */
    public static boolean isHotspotEnabled(Context context) {
        try {
            WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            return (Boolean) wifiManager.getClass().getMethod("isWifiApEnabled").invoke(wifiManager);
        } catch (Exception e) {
            return false;
        }
    }
}
