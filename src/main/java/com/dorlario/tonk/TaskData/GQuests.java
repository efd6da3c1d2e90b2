/*
 * Fixed table of quests with the same shape as the achievements: key, coin and diamond amounts,
 * target, icon and description resource. getTitle prefixes "q-", which MyToastMsg reads to pick
 * its quest heading.
 */
package com.dorlario.tonk.TaskData;

import android.app.Activity;

import com.dorlario.tonk.R;

public enum GQuests {
    q_WinKnock(0, "q31", 1000,1,5,R.drawable.img_icon_tk5,R.string.qs_des1),
    q_WinNoKnock(1, "q32", 1000,1,5,R.drawable.img_icon_tk6,R.string.qs_des1),
    q_AutoWin(2, "q33", 1000,1, 3,R.drawable.img_icon_tk7,R.string.qs_des2),
    q_TonksOut(3, "q34", 1000,1,3,R.drawable.img_icon_tk8,R.string.qs_des2),
    q_CollectMagicCoin(4, "q35", 1000,1,5,R.drawable.img_icon_tk9,R.string.qs_des1),
    q_PlayMiniGame(5, "q36", 500,1,3,R.drawable.img_icon_tk10,R.string.qs_des2),
    q_WatchVideo(6, "q37", 500,1,5,R.drawable.img_icon_tk15,R.string.qs_des1),
    q_SpinWheel(7, "q38", 500,1,5,R.drawable.img_icon_tk16,R.string.qs_des1),
    q_Earn200KCoinsFromMiniGame(8, "q39", 20000,1,50000,R.drawable.img_icon_tk10,R.string.qs_des3);

    public int index;
    public String key;
    public int coins, diamond, target,icon,idDes;

    /**
     * Every quest passes diamond 1; targets run from 3 up to 50000 for
     * q_Earn200KCoinsFromMiniGame.
     */
    GQuests(int index, String key, int coins, int diamond, int target, int icon, int idDes) {
        this.index = index;
        this.key = key;
        this.coins = coins;
        this.diamond = diamond;
        this.target = target;
        this.icon = icon;
        this.idDes = idDes;
    }

    public int getDesId() {
        return idDes;
    }

    public int getIcon() {
        return icon;
    }

    /**
     * Looks up quest_arry at index, so q_SpinWheel reads item 7; the array must hold at least as
     * many items as the highest index plus one.
     */
    public String getTitle(Activity activity){
        return "q-"+activity.getResources().getStringArray(R.array.quest_arry)[index];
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
