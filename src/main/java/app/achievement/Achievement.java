/*
 * Defines the fixed set of achievements, each bundling a string key, a coin and diamond reward, a
 * goal value, an icon drawable and a description string resource. The getTitle method turns an
 * entry into an "a-" prefixed title read from a string array, which is the form RewardBanner
 * splits to choose its achievement heading.
 */
package app.achievement;

import app.resources.DrawableIds;
import app.resources.LayoutIds;
import app.resources.StringIds;

import android.app.Activity;

/**
 * Constructor arguments are in the order index, key, coins, diamond, target, icon, description.
 * The index is given explicitly and is not the ordinal, so a_WatchVideo has index 14 while its
 * ordinal is 13.
 */
public enum Achievement {
    a_WelcomeToTonkPlus(0,"a31",100,1, 1, DrawableIds.drawableLowerF2,StringIds.stringLowerE0),
    a_Win3GameInRow(1,"a32",5000,3, 3, DrawableIds.drawableLowerO2,StringIds.stringLowerH0),
    a_Win5GameInRow(2,"a33",5000,5, 5, DrawableIds.drawableLowerP2,StringIds.stringLowerI0),
    a_Win10GameInRow(3,"a34",10000,5, 10, DrawableIds.drawableLowerQ2,StringIds.stringLowerJ0),
    a_WinInKnock(4,"a35",20000,5, 100, DrawableIds.drawableLowerR2,StringIds.stringLowerK0),
    a_WinInNoKnock(5,"a36",30000,6, 100, DrawableIds.drawableLowerS2,StringIds.stringLowerK0),
    a_AutoWin(6,"a37",35000,7, 100, DrawableIds.drawableLowerT2,StringIds.stringLowerK0),
    a_TonksOut(7,"a38",40000,10,100, DrawableIds.drawableLowerU2,StringIds.stringLowerK0),
    a_CollectMagicCoin(8,"a39",20000,5,200, DrawableIds.drawableLowerV2,StringIds.stringLowerL0),
    a_PlayMiniGames(9,"a40",30000,5,100, DrawableIds.drawableLowerG2,StringIds.stringLowerK0),
    a_ReachLevel7(10,"a41",2000,1,7, DrawableIds.drawableLowerH2,StringIds.stringLowerM0),
    a_ReachLevel25(11,"a42",5000,3,25, DrawableIds.drawableLowerI2,StringIds.stringLowerN0),
    a_ReachLevel50(12,"a43",10000,5,50, DrawableIds.drawableLowerJ2,StringIds.stringLowerO0),
    a_WatchVideo(14,"a45",20000,5,100, DrawableIds.drawableLowerK2,StringIds.stringLowerK0),
    a_SpinWheel(15,"a46",25000,5,100, DrawableIds.drawableLowerL2,StringIds.stringLowerK0),
    a_PurchaseAny15Items(16,"a47",50000,5,15, DrawableIds.drawableLowerM2,StringIds.stringLowerF0),
    a_RemoveAds(17,"a48",5000,1,1, DrawableIds.drawableLowerN2,StringIds.stringLowerG0);

    public String key;
    public int index;
    public int coins;
    public int diamond;
    /**
     * Goal value for the entry, for example 3 for a_Win3GameInRow and 50 for a_ReachLevel50.
     */
    public int target;
    public int icon;
    public int idDes;

    Achievement(int index,String key, int coins,int diamond ,int target,int icon,int idDes){
        this.key = key;
        this.index=index;
        this.coins=coins;
        this.diamond=diamond;
        this.target=target;
        this.icon = icon;
        this.idDes = idDes;

    }

    public int getDesId() {
        return idDes;
    }
    public int getIcon(){
        return icon;
    }
    /**
     * Looks up the title by index, not by ordinal, in the string array LayoutIds.layoutB, so that
     * array needs an entry at position 17 for a_RemoveAds. The "a-" prefix lets callers tell
     * achievements from quests.
     */
    public String getTitle(Activity activity){
        return "a-" + activity.getResources().getStringArray(LayoutIds.layoutB)[index];
    }
    @Override
    public String toString() {
        return "GAchievements{" +
                "index=" + index +
                ", key='" + key + '\'' +
                ", coins=" + coins +
                ", diamond=" + diamond +
                ", target=" + target +
                '}';
    }
}
