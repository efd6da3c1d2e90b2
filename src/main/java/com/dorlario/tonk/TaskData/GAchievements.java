/*
 * Fixed table of achievements. Each one carries a key string, coin and diamond amounts, a target
 * count, an icon drawable and a description string resource. Several achievements share the same
 * description resource. getTitle builds a title prefixed with "a-", which is the format MyToastMsg
 * splits on to choose its achievement heading.
 */
package com.dorlario.tonk.TaskData;

import android.app.Activity;

import com.dorlario.tonk.R;

/**
 * The index passed to each constant equals its ordinal and is used as the position in
 * achievement_arry, so adding or reordering constants needs that array kept in step.
 */
public enum GAchievements {
    a_WelcomeToTonkPlus(0, "a31", 100, 1,1, R.drawable.img_icon_tk1,R.string.ac_des1),
    a_Win3GameInRow(1, "a32", 5000, 3,3, R.drawable.img_icon_tk2,R.string.ac_des2),
    a_Win5GameInRow(2, "a33", 5000, 5,5, R.drawable.img_icon_tk3,R.string.ac_des3),
    a_Win10GameInRow(3, "a34", 10000, 5,10, R.drawable.img_icon_tk4,R.string.ac_des4),
    a_WinInKnock(4, "a35", 20000,5, 100, R.drawable.img_icon_tk5,R.string.ac_des5),
    a_WinInNoKnock(5, "a36", 30000, 6,100, R.drawable.img_icon_tk6,R.string.ac_des5),
    a_AutoWin(6, "a37", 35000, 7,100, R.drawable.img_icon_tk7,R.string.ac_des5),
    a_TonksOut(7, "a38", 40000, 10,100, R.drawable.img_icon_tk8,R.string.ac_des5),
    a_CollectMagicCoin(8, "a39", 20000,5, 200, R.drawable.img_icon_tk9,R.string.ac_des6),
    a_PlayMiniGames(9, "a40", 30000, 5,100, R.drawable.img_icon_tk10,R.string.ac_des5),
    a_ReachLevel7(10, "a41", 2000, 1,7, R.drawable.img_icon_tk11,R.string.ac_des7),
    a_ReachLevel25(11, "a42", 5000,3, 25, R.drawable.img_icon_tk12,R.string.ac_des8),
    a_ReachLevel50(12, "a43", 10000, 5,50, R.drawable.img_icon_tk13,R.string.ac_des9),
    a_InviteFriends(13, "a44", 25000, 5,100, R.drawable.img_icon_tk14,R.string.ac_des5),
    a_WatchVideo(14, "a45", 20000, 5,100, R.drawable.img_icon_tk15,R.string.ac_des5),
    a_SpinWheel(15, "a46", 25000, 5,100, R.drawable.img_icon_tk16,R.string.ac_des5),
    a_PurchaseAny15Items(16, "a47", 50000, 5,15, R.drawable.img_icon_tk17,R.string.ac_des10),
    a_RemoveAds(17, "a48", 5000, 1,1, R.drawable.img_icon_tk18,R.string.ac_des11);

    public String key;
    public int coins, diamond, index,target,icon,idDes;

    /**
     * Arguments arrive as index, key, coins, diamond, target, icon and description, which differs
     * from the field declaration order; a_Win10GameInRow therefore gets 10000 coins, 5 diamonds
     * and target 10.
     */
    GAchievements(int index, String achivementKey, int coins, int diamond, int target, int icon, int idDes) {
        this.key = achivementKey;
        this.index = index;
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
     * Reads item index of achievement_arry and prepends "a-"; for a_ReachLevel7 that is item 10,
     * and the lookup throws if the array holds fewer than index + 1 items.
     */
    public String getTitle(Activity activity) {
        return "a-" + activity.getResources().getStringArray(R.array.achievement_arry)[index];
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
