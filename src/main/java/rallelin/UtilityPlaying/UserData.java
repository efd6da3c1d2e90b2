/*
 * Holds one player's name, coins, image and seat. Seat 0 is treated specially: a null name falls
 * back to GamePreferences, and coin changes are saved there too.
 */
package rallelin.UtilityPlaying;

import utility.GamePreferences;

public class UserData {

    private String UserName = "";
    private long Coins = 0;
    private int Image = 0;
    private int Seat = -1;

    public long getUserCoins() {
        return Coins;
    }

    public int getUserImage() {
        return Image;
    }

    /**
     * The name starts as "", so the fallback runs only after setUserName(null). A null name at
     * seat 2, for example, is returned as a single space.
     */
    public String getUserName() {
        String name = UserName;
        if (name == null) {
            if (Seat == 0)
                name = GamePreferences.getUserName();
            else
                name = " ";
        }
        return name;
    }

    public void setSeat(int Seat) {
        this.Seat = Seat;
    }

    /**
     * Calling this before setSeat(0) does not save the coins, because Seat starts at -1.
     */
    public void setUserCoins(long userCoins) {
        this.Coins = userCoins;
        if (Seat == 0)
            GamePreferences.saveChips(userCoins);
    }

    public void setUserImage(int userImage) {
        this.Image = userImage;
    }

    public void setUserName(String userName) {
        this.UserName = userName;
    }
}
