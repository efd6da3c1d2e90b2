/*
 * Defines the fixed set of quests, laid out like the achievements: each carries an index, a key,
 * coin and diamond rewards, a target, an icon and a description resource. Several quests reuse the
 * achievement icons, and getTitle yields a "q-" prefixed title that RewardBanner turns into its
 * quest heading.
 */
package app.achievement;

import app.resources.DrawableIds;
import app.resources.LayoutIds;
import app.resources.StringIds;

import android.app.Activity;

public enum Quest {

    q_WinKnock(0,"q31",1000,1,5, DrawableIds.drawableLowerR2,StringIds.stringH1),
    q_WinNoKnock(1,"q32",1000,1,5, DrawableIds.drawableLowerS2,StringIds.stringH1),
    q_AutoWin(2,"q33",1000,1,3, DrawableIds.drawableLowerT2,StringIds.stringI1),
    q_TonksOut(3,"q34",1000,1,3, DrawableIds.drawableLowerU2,StringIds.stringI1),
    q_CollectMagicCoin(4,"q35",1000,1,5,DrawableIds.drawableLowerV2,StringIds.stringH1),
    q_PlayMiniGame(5,"q36",500,1,3, DrawableIds.drawableLowerG2,StringIds.stringI1),
    q_WatchVideo(6,"q37",500,1,5,DrawableIds.drawableLowerK2,StringIds.stringH1),
    q_SpinWheel(7,"q38",500,1,5, DrawableIds.drawableLowerL2,StringIds.stringH1),
    /**
     * Unlike the other quests, this one has a target of 50000 and a 20000 coin reward.
     */
    q_Earn200KCoinsFromMiniGame(8,"q39",20000,1,50000,DrawableIds.drawableLowerG2,StringIds.stringJ1);



    public int index;
    public String key;
    public int coins;
    public int diamond;
    public int target;
    public int icon;
    public int idDes;

    Quest(int index,String key, int coins, int diamond, int target, int icon, int idDes){
        this.index = index;
        this.key=key;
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
     * Here index matches the ordinal, 0 to 8, and selects an entry of the string array
     * LayoutIds.layoutC.
     */
    public String getTitle(Activity activity){
        return "q-" + activity.getResources().getStringArray(LayoutIds.layoutC)[index];
    }

    @Override
    public String toString() {
        return "GQuests{" +
                "index=" + index +
                ", key='" + key + '\'' +
                ", coins=" + coins +
                ", diamond=" + diamond +
                ", target=" + target +
                '}';
    }



}
