/*
 * Exposes layout resource IDs from the generated R class as static int fields, set once when the
 * class initializes.
 */
package resources;

import com.dorlario.tonk.R;

public abstract class LayoutIds {

    public static int dailyRewardDialog = R.layout.dailyRewardDialog;
    public static int dailyRewardItem = R.layout.dailyRewardItem;
    public static int deviceRow = R.layout.deviceRow;
    public static int multiplayer = R.layout.multiplayer;
    public static int rulesPopup = R.layout.rulesPopup;
    public static int settingScreen = R.layout.settingScreen;
}
